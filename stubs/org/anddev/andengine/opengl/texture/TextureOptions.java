// Stands in for AndEngine GLES1 (org.anddev.andengine) TextureOptions. Nothing is drawn.
package org.anddev.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
