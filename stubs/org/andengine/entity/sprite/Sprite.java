// Stands in for AndEngine GLES2 (org.andengine, under the obfuscated names SplashActivity uses) Sprite. Nothing is drawn.
package org.andengine.c.e;

public class a_2 {
	public a_2(final float pX, final float pY, final org.andengine.opengl.c.c.b_2 pTextureRegion, final Object pVertexBufferObjectManager) {
	}

	// setScaleCenter
	public void i(final float pX, final float pY) {
	}
}
