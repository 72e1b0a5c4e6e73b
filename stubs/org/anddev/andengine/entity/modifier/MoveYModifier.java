// Stands in for AndEngine GLES1 (org.anddev.andengine) MoveYModifier: a MoveModifier (see there:
// it ends on its target within one engine update) that keeps the entity's x.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public class MoveYModifier extends MoveModifier {
	public MoveYModifier(final float pDuration, final float pFromY, final float pToY) {
		this(pDuration, pFromY, pToY, null);
	}

	public MoveYModifier(final float pDuration, final float pFromY, final float pToY, final IEntityModifierListener pListener) {
		super(pDuration, 0, 0, pFromY, pToY, pListener);
	}

	@Override
	protected void moveTo(final Entity pEntity, final float pX, final float pY) {
		pEntity.setPosition(pEntity.getX(), pY);
	}
}
