/*
 * Lays out the board's background as a checkerboard of square tiles, centred in the space between
 * the top and bottom bars. loadResources must run first, because it loads the tile texture and
 * stores the engine and game. attachScene then stores the scene and calls layoutTiles. Besides
 * attaching sprites, layoutTiles writes the tile size, row and column counts, and board origin
 * into static GameConfig fields.
 */
package com.fennonia.coincrusher.game;

import android.content.Context;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import com.fennonia.coincrusher.game.config.GameConfig;

public class BackgroundGrid extends GameContext 
{
	
	private BitmapTextureAtlas textureAtlas;
	private TextureRegion tileRegion;
    
    public void layoutTiles()
    {
    	// The available area leaves out the side margin and both bars. The tile edge comes from
    	// whichever of these two sizes is smaller, so the board fits both ways.
    	int w = GameConfig.screenWidth - GameConfig.getSideMargin();
    	int h = GameConfig.screenHeight - (int)(GameConfig.getTopBarHeight()) - (int)(GameConfig.getBottomBarHeight());
    	
    	// square tiles sized to fit a 7x7 board into the smaller dimension
    	if(w < h) {
    		GameConfig.tileWidth = w/GameConfig.GRID_HEIGHT ;
    		GameConfig.tileHeight = GameConfig.tileWidth;
    	} else {
    		GameConfig.tileWidth= h/GameConfig.GRID_WIDTH ;
    		GameConfig.tileHeight = GameConfig.tileWidth;
    	}
    	
    	// Rows come from GRID_WIDTH and columns from GRID_HEIGHT, matching the divisors above: the
    	// width was divided by GRID_HEIGHT.
    	GameConfig.rows = GameConfig.GRID_WIDTH;
    	GameConfig.columns = GameConfig.GRID_HEIGHT;
    	
    	int boardWidth = GameConfig.columns * GameConfig.tileWidth;
    	int boardHeight = GameConfig.rows * GameConfig.tileHeight;
    	
    	// Centres the board within w. For example, w 480 with a board 476 wide gives boardX 2. No
    	// side-margin offset is added here.
    	GameConfig.boardX = (w - boardWidth)/2;
    	GameConfig.boardY = (int)(GameConfig.getTopBarHeight()) +( (h - boardHeight)/2); 
    	
    	int y = GameConfig.boardY;
    	
		// draw every other cell to get a checkerboard pattern
		for(int row=0; row < GameConfig.rows; row++) {
			int x = GameConfig.boardX;
			// Odd rows start the counter at 1, so a tile is drawn only where row+col is even. This
			// offsets each row from the one before.
			int begin = row % 2 == 0 ? 0 : 1;
			
			for(int col=0; col < GameConfig.columns; col++) {
				if(begin % 2 == 0) {
					// Each tile gets its own deep copy of the texture region rather than sharing
					// one.
					Sprite tile = new Sprite(x, y, GameConfig.tileWidth, GameConfig.tileHeight, tileRegion.deepCopy());
					scene.attachChild(tile);
				}
				begin++;
				x += GameConfig.tileWidth;
			}
			
			y += GameConfig.tileHeight;
		}
    }
    
    public void loadResources(Engine mainEngine, Context mainContext) 
    {
    	engine = mainEngine;
		context = mainContext;
		game = (MainGame)mainContext;
		
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("image/");
		textureAtlas = new BitmapTextureAtlas(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		tileRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(textureAtlas, context, "bg_square.png", 0, 0);
		engine.getTextureManager().loadTextures(textureAtlas);
	}
    
    public void attachScene(Scene mainScene) 
    {
		scene = mainScene;
		layoutTiles();
    }
}
