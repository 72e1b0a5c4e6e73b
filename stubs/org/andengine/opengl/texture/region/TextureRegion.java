// Stands in for AndEngine GLES2's TextureRegion, as SplashActivity uses it.
package org.andengine.opengl.texture.region;

public class TextureRegion {
	private final float width;
	private final float height;

	public TextureRegion(final float pWidth, final float pHeight) {
		width = pWidth;
		height = pHeight;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}
}
