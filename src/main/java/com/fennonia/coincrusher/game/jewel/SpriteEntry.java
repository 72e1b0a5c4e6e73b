/*
 * Pairs one tile-sized sprite, drawn with its layer's shared region, with the row and column it
 * marks; the constructor attaches the sprite to the layer's scene at once, so the layer needs its
 * scene set first.
 */
package com.fennonia.coincrusher.game.jewel;

import com.fennonia.coincrusher.game.config.GameConfig;

import org.anddev.andengine.entity.sprite.Sprite;

class SpriteEntry {
    final SpriteLayer layer;
    public int row;
    public int column;
    Sprite sprite;

    SpriteEntry(SpriteLayer layer, int row, int column, float x, float y)
    {
        this.layer = layer;
        this.row = row;
        this.column = column;

        sprite = new Sprite(x, y, GameConfig.TILE_WIDTH, GameConfig.TILE_HEIGHT, layer.region);
        layer.scene.attachChild(sprite);
    }
    public Sprite getSprite()
    {
        return sprite;
    }
}
