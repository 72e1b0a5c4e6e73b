/*
 * Plays a short sparkle burst at a screen point: initialize loads the particleSparkle.png texture
 * and setScene must be called before spawnBurst. Each burst runs on a new thread of its own, which
 * creates three small sprites around the point, posts their attachment to the engine's update
 * thread, then moves and shrinks them in timed steps. When the steps end, removeSprites posts
 * their detachment to the update thread. Bursts share only the texture region and the step delay,
 * so several can run at once.
 */
package com.fennonia.coincrusher.game.jewel;

import android.content.Context;

import com.fennonia.coincrusher.game.GameContext;
import com.fennonia.coincrusher.game.config.GameConfig;
import com.fennonia.coincrusher.game.util.GameUtils;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class SparkleEffect extends GameContext {
    private BitmapTextureAtlas atlas;
    TextureRegion sparkleRegion;
    int originX = 10;
    /**
     * stepMillis is the delay in milliseconds between burst steps.
     */
    int stepMillis = 20;

    public void spawnBurst(int x, int y)
    {
        startBurstThread(x, y);
    }
    public TextureRegion getSparkleRegion()
    {
        return sparkleRegion;
    }

    public void initialize(Engine engine, Context context)
    {
        this.engine = engine;
        this.context = context;

        // The factory's base path is static, so this path applies to the asset name below and to
        // later loads until it is set again.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("image/");
        this.atlas = new BitmapTextureAtlas(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        this.sparkleRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.atlas, context, "particleSparkle.png", 0, 0);
        engine.getTextureManager().loadTextures(this.atlas);
    }
    public void setScene(Scene scene)
    {
        this.scene = scene;
    }

    public void removeSprites(final Sprite[] sprite)
    {
        // Detaching runs on the update thread, the same thread that attaches the sprites.
        this.engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                for(int i = 0; i < sprite.length; i++) {
                    scene.detachChild(sprite[i]);
                }
            }
        });
    }

    public void startBurstThread(final int x, final int y)
    {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Sprite[] sparkleSprites = new Sprite[3];
                // Sparkles start anywhere within half a tile of the point on each axis.
                int minSize = -GameConfig.TILE_WIDTH/2;
                int maxSize = GameConfig.TILE_WIDTH/2;
                float scaleFactor = 1;
                // Width follows the global scale and height keeps the region's aspect ratio; a 32
                // by 16 region at scale 1.5 gives 48 by 24.
                int width = (int)(sparkleRegion.getWidth() * GameConfig.getScale());
                int newHeight = (int)((width * sparkleRegion.getHeight()) / sparkleRegion.getWidth());
                //Create 3 sparkle at random positions
                for(int i = 0; i < sparkleSprites.length; i++) {
                    int randomX = GameUtils.randomInt(minSize, maxSize, false);
                    int spriteX = x + randomX;
                    int randomY = GameUtils.randomInt(minSize, maxSize, false);
                    int spriteY =  y + randomY;

                    sparkleSprites[i] = new Sprite(spriteX, spriteY, width, newHeight,
                            sparkleRegion);
                    // Attached on the update thread, as removeSprites detaches them.
                    final Sprite sparkle = sparkleSprites[i];
                    engine.runOnUpdateThread(new Runnable() {
                        @Override
                        public void run() {
                            scene.attachChild(sparkle);
                        }
                    });
                    // z index 300 draws sparkles above a dragged jewel, which uses 100.
                    sparkleSprites[i].setZIndex(300);
                }

                int i = 0;
                // Runs maxSize steps of stepMillis ms each. With TILE_WIDTH 64 that is 32 steps,
                // about 640 ms.
                while(i < maxSize) {
                    try {
                        Thread.sleep(stepMillis);
                        // i advances only after a full sleep, so an interrupted sleep repeats that
                        // step.
                        i++;

                        for(int s = 0; s < sparkleSprites.length; s++) {

                            int randomMoveX = GameUtils.randomInt(-5, 5, false);
                            // Vertical steps come from a positive range, so sparkles drift toward
                            // larger y while the horizontal jitter goes both ways.
                            int randomMoveY = GameUtils.randomInt(1, 4, false);

                            sparkleSprites[s].setPosition(sparkleSprites[s].getX() + randomMoveX, sparkleSprites[s].getY() + randomMoveY);
                            // The first step uses scale 1. The scale then drops by 0.08 after each
                            // step, down to 0.
                            sparkleSprites[s].setScale(scaleFactor);
                        }
                        scaleFactor = Math.max(0, scaleFactor - 0.08f);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                // Removal is posted, so the sprites can still be drawn briefly after this thread
                // ends.
                removeSprites(sparkleSprites);
            }
        }).start();
    }
}
