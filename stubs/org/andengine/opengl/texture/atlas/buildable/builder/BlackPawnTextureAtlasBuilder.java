// Stands in for AndEngine GLES2 (org.andengine, under the obfuscated names SplashActivity uses) BlackPawnTextureAtlasBuilder.
package org.andengine.opengl.c.a.b.a;

public class a_2 {
	public a_2(final int pTextureAtlasBorderSpacing, final int pTextureAtlasSourceSpacing, final int pTextureAtlasSourcePadding) {
	}
}
