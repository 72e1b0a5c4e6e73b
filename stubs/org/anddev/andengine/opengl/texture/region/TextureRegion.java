// Stands in for AndEngine GLES1 (org.anddev.andengine) TextureRegion: a place and size in an atlas.
package org.anddev.andengine.opengl.texture.region;

public class TextureRegion {
	private final int mX;
	private final int mY;
	private final int mWidth;
	private final int mHeight;

	public TextureRegion(final int pX, final int pY, final int pWidth, final int pHeight) {
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public int getWidth() {
		return this.mWidth;
	}

	public int getHeight() {
		return this.mHeight;
	}

	public TextureRegion deepCopy() {
		return new TextureRegion(this.mX, this.mY, this.mWidth, this.mHeight);
	}
}
