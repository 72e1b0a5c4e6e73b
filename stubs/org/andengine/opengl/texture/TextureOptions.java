// Stands in for AndEngine GLES2 (org.andengine, under the obfuscated names SplashActivity uses) TextureOptions (f = BILINEAR_PREMULTIPLYALPHA).
package org.andengine.opengl.c;

public class f {
	public static final f f = new f();
}
