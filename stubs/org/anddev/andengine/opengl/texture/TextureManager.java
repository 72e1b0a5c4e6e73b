// Stands in for AndEngine GLES1 (org.anddev.andengine) TextureManager. Nothing is drawn, so
// loading a texture does nothing.
package org.anddev.andengine.opengl.texture;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureManager {
	public void loadTextures(final BitmapTextureAtlas... pTextures) {
	}
}
