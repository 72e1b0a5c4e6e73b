// Stands in for AndEngine GLES2's ITextureAtlasBuilder and its TextureAtlasBuilderException, as SplashActivity uses them.
package org.andengine.opengl.texture.atlas.buildable.builder;

public interface ITextureAtlasBuilder {
	public static class TextureAtlasBuilderException extends Exception {
	}
}
