// Stands in for AndEngine GLES2's BitmapTextureAtlasTextureRegionFactory, as SplashActivity uses it.
// A region takes its size from the asset image's bounds (base path + name, read from the assets);
// a missing asset gives an empty region.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import org.andengine.opengl.texture.region.TextureRegion;

import java.io.IOException;
import java.io.InputStream;

public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(final BuildableBitmapTextureAtlas pTextureAtlas, final Context pContext, final String pAssetPath) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try {
			final InputStream in = pContext.getAssets().open(sAssetBasePath + pAssetPath);
			BitmapFactory.decodeStream(in, null, options);
			in.close();
		} catch (final IOException e) {
			e.printStackTrace();
		}
		return new TextureRegion(Math.max(options.outWidth, 0), Math.max(options.outHeight, 0));
	}
}
