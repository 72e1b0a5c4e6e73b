// Stands in for AndEngine GLES2's BlackPawnTextureAtlasBuilder, as SplashActivity uses it.
package org.andengine.opengl.texture.atlas.buildable.builder;

public class BlackPawnTextureAtlasBuilder implements ITextureAtlasBuilder {
	public BlackPawnTextureAtlasBuilder(final int pTextureAtlasBorderSpacing, final int pTextureAtlasSourceSpacing, final int pTextureAtlasSourcePadding) {
	}
}
