/*
 * Detaches one given animated sprite from the owning SpriteAnimator's scene when run, as a
 * Runnable that can be queued for later.
 */
package com.fennonia.coincrusher.game;

import org.anddev.andengine.entity.sprite.AnimatedSprite;

class SpriteRemover implements Runnable {
	final SpriteAnimator owner;
	final AnimatedSprite sprite;
	
	SpriteRemover(SpriteAnimator owner, AnimatedSprite sprite) {
		this.owner = owner;
		this.sprite = sprite;
	}
	
	@Override
	public void run() {
		owner.scene.detachChild(sprite);
	}
}
