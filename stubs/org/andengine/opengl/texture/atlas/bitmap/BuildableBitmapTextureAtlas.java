// Stands in for AndEngine GLES2's BuildableBitmapTextureAtlas, as SplashActivity uses it. Nothing is uploaded, so build and load do nothing.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;

public class BuildableBitmapTextureAtlas {
	public BuildableBitmapTextureAtlas(final Object pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
	}

	public void build(final ITextureAtlasBuilder pTextureAtlasBuilder) throws TextureAtlasBuilderException {
	}

	public void load() {
	}
}
