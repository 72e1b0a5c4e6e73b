/*
 * Loads one texture per entry of DiamondImages.diamondImages from the image/jewel/ asset folder,
 * each into its own 128 by 128 atlas, so a jewel type index from the board picks its texture by
 * position. initialize must run before getTextureRegion, which hands out the stored region for a
 * type index.
 */
package com.fennonia.coincrusher.game.jewel;

import android.content.Context;

import com.fennonia.coincrusher.game.GameContext;
import com.fennonia.coincrusher.game.images.DiamondImages;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class JewelTextures extends GameContext {
    private BitmapTextureAtlas[] textureAtlases;
    private TextureRegion[] textureRegions;

    public TextureRegion getTextureRegion(int index)
    {
        // index must lie within the number of jewel images; the array is null before initialize.
        return textureRegions[index];
    }
    public void initialize (Engine engine, Context context)
    {
        this.engine = engine;
        this.context = context;
        textureAtlases = new BitmapTextureAtlas[DiamondImages.diamondImages.length];
        textureRegions = new TextureRegion[DiamondImages.diamondImages.length];

        // The base path is a static setting of the factory, so it is set right before these asset
        // names are resolved.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("image/jewel/");
        for(int i = 0 ; i < DiamondImages.diamondImages.length; i++)
        {
            this.textureAtlases[i] = new BitmapTextureAtlas(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
            this.textureRegions[i] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.textureAtlases[i], context, DiamondImages.diamondImages[i], 0, 0);
            engine.getTextureManager().loadTextures(this.textureAtlases[i]);
        }
    }
}
