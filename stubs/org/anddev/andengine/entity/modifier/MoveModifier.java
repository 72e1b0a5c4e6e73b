// Stands in for AndEngine GLES1 (org.anddev.andengine) MoveModifier. The stand-in does not animate
// over the duration: on the first engine update after it is registered (on the update thread, as
// in GLES1) it sets the start position, calls onModifierStarted, sets the end position and calls
// onModifierFinished. So every move ends on its target and its listener runs, in a fixed order,
// within one update pass; the game waits out the real durations on its own.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;

public class MoveModifier implements IEntityModifier {
	private final float mFromX;
	private final float mToX;
	private final float mFromY;
	private final float mToY;
	private final IEntityModifierListener mListener;

	public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY) {
		this(pDuration, pFromX, pToX, pFromY, pToY, null);
	}

	public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY, final IEntityModifierListener pListener) {
		this.mFromX = pFromX;
		this.mToX = pToX;
		this.mFromY = pFromY;
		this.mToY = pToY;
		this.mListener = pListener;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		this.moveTo((Entity) pItem, this.mFromX, this.mFromY);
		if(this.mListener != null) {
			this.mListener.onModifierStarted(this, pItem);
		}
		this.moveTo((Entity) pItem, this.mToX, this.mToY);
		if(this.mListener != null) {
			this.mListener.onModifierFinished(this, pItem);
		}
		return pSecondsElapsed;
	}

	protected void moveTo(final Entity pEntity, final float pX, final float pY) {
		pEntity.setPosition(pX, pY);
	}
}
