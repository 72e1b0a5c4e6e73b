/*
 * Keeps a list of tile-sized marker sprites that all draw the one "square.png" texture, each
 * tagged with a row and column. initialize loads the texture and must get the MainGame as its
 * context, and setScene must run before addSprite because each new entry attaches itself to that
 * scene. removeSprite takes out one marker by cell and counts it as a match on the score board,
 * while clearSprites drops all without counting. Each change to the list is made under its lock,
 * and detaching is posted to the engine's update thread.
 */
package com.fennonia.coincrusher.game.jewel;

import android.content.Context;

import com.fennonia.coincrusher.game.GameContext;
import com.fennonia.coincrusher.game.GameStats;
import com.fennonia.coincrusher.game.MainGame;

import java.util.ArrayList;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class SpriteLayer extends GameContext {
    private BitmapTextureAtlas atlas;
    TextureRegion region;
    private ArrayList<SpriteEntry> sprites;

    public void initialize(Engine engine, Context context)
    {
        this.engine = engine;
        this.context = context;
        // The context is cast to MainGame; any other Context throws ClassCastException here.
        game = (MainGame) context;

        sprites = new ArrayList<SpriteEntry>();

        this.atlas = new BitmapTextureAtlas(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // No base path is set in this class, so the name is resolved against whichever path was
        // last set on the factory.
        this.region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.atlas, context, "square.png", 0, 0);
        engine.getTextureManager().loadTextures(this.atlas);
    }
    public void setScene(Scene scene)
    {
        this.scene = scene;
    }

    public void addSprite(int row, int column, float x, float y)
    {
        synchronized (sprites) {
            SpriteEntry spriteEntry = new SpriteEntry(this, row, column, x, y);

            sprites.add(spriteEntry);
        }
    }
    public void removeSprite(int row, int column)
    {
        synchronized (sprites) {

            for(int i = 0; i < sprites.size(); i++)
            {
                SpriteEntry animSprite = sprites.get(i);
                // Only the first entry for a cell is removed; a duplicate for the same cell waits
                // for a later call.
                if(animSprite.row == row &&
                        animSprite.column == column)
                {
                    detachSprite(animSprite.getSprite());

                    sprites.remove(i);
                    // Counting happens only when a marker is found, so removing an empty cell
                    // leaves the score unchanged.
                    GameStats.matchCount++;
                    game.scoreBoard.refresh();
                    break;
                }
            }
        }
    }
    public void clearSprites()
    {
        synchronized (sprites) {

            for(int i = 0; i < sprites.size(); i++)
            {
                detachSprite(sprites.get(i).getSprite());
            }
            sprites.clear();
        }
    }
    public void detachSprite(final Sprite sprite)
    {
        this.engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                scene.detachChild(sprite);
            }
        });
    }
}
