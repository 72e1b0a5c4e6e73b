// Stands in for AndEngine GLES2 (org.andengine, under the obfuscated names SplashActivity uses) TextureRegion.
package org.andengine.opengl.c.c;

public class b_2 {
	private final float width;
	private final float height;

	public b_2(final float pWidth, final float pHeight) {
		width = pWidth;
		height = pHeight;
	}

	// getWidth
	public float b() {
		return width;
	}

	// getHeight
	public float c() {
		return height;
	}
}
