// Stands in for AndEngine GLES2's TextureOptions, as SplashActivity uses it.
package org.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
