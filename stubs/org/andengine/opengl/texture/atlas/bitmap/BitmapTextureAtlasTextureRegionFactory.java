// Stands in for AndEngine GLES2 (org.andengine, under the obfuscated names SplashActivity uses)
// BitmapTextureAtlasTextureRegionFactory. A region takes its size from the asset image's bounds
// (base path + name, read from the assets); a missing asset gives an empty region.
package org.andengine.opengl.c.a.a;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class b_2 {
	private static String sAssetBasePath = "";

	// setAssetBasePath
	public static void a(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	// createFromAsset
	public static org.andengine.opengl.c.c.b_2 a(final c_2 pTextureAtlas, final Context pContext, final String pAssetPath) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try {
			final InputStream in = pContext.getAssets().open(sAssetBasePath + pAssetPath);
			BitmapFactory.decodeStream(in, null, options);
			in.close();
		} catch (final IOException e) {
			e.printStackTrace();
		}
		return new org.andengine.opengl.c.c.b_2(Math.max(options.outWidth, 0), Math.max(options.outHeight, 0));
	}
}
