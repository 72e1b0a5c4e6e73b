// Stands in for AndEngine GLES2 (org.andengine, under the obfuscated names SplashActivity uses) BuildableBitmapTextureAtlas. Nothing is uploaded, so build and load do nothing.
package org.andengine.opengl.c.a.a;

public class c_2 {
	public c_2(final Object pTextureManager, final int pWidth, final int pHeight, final org.andengine.opengl.c.f pTextureOptions) {
	}

	// build
	public void a(final org.andengine.opengl.c.a.b.a.a_2 pTextureAtlasBuilder) throws org.andengine.opengl.c.a.b.a.e {
	}

	// load
	public void f() {
	}
}
