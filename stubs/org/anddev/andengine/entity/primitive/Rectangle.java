// Stands in for AndEngine GLES1 (org.anddev.andengine) Rectangle. Nothing is drawn; it keeps its
// colour.
package org.anddev.andengine.entity.primitive;

import org.anddev.andengine.entity.Entity;

public class Rectangle extends Entity {
	private float mRed = 1;
	private float mGreen = 1;
	private float mBlue = 1;

	public Rectangle(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}
}
