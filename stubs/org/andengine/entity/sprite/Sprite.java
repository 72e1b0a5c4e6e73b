// Stands in for AndEngine GLES2's Sprite, as SplashActivity uses it. Nothing is drawn.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TextureRegion;

public class Sprite {
	public Sprite(final float pX, final float pY, final TextureRegion pTextureRegion, final Object pVertexBufferObjectManager) {
	}

	public void setScaleCenter(final float pX, final float pY) {
	}
}
