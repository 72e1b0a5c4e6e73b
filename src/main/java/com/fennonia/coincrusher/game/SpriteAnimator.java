package com.fennonia.coincrusher.game;

import org.anddev.andengine.entity.sprite.AnimatedSprite;

/**
 * Owner of AnimatorListener: a finished sprite animation detaches its sprite on the update thread.
 */
class SpriteAnimator extends GameContext {

	void onAnimationStarted() {
	}

	void onAnimationFinished(AnimatedSprite sprite) {
		engine.runOnUpdateThread(new SpriteRemover(this, sprite));
	}
}
