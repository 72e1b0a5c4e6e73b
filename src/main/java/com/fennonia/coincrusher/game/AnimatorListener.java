/*
 * Forwards entity-modifier events for one animated sprite to its SpriteAnimator. A start only
 * tells the owner that some animation began, while a finish also passes the sprite so the owner
 * knows which one ended. The handle methods are public, so they can also be called directly.
 */
package com.fennonia.coincrusher.game;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.util.modifier.IModifier;

class AnimatorListener implements IEntityModifierListener {
	
	final SpriteAnimator owner;
	final AnimatedSprite sprite;
	
	AnimatorListener(SpriteAnimator owner, AnimatedSprite sprite) {
		this.owner = owner;
		this.sprite = sprite;
	}
	
	@Override
	public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
		handleFinished(modifier, entity);
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {
		handleStarted(modifier, entity);
	}

	public void handleStarted(IModifier<IEntity> modifier, IEntity entity) {
		owner.onAnimationStarted();
	}
	
	public void handleFinished(IModifier<IEntity> modifier, IEntity entity) {
		owner.onAnimationFinished(sprite);
	}
}
