package com.fennonia.coincrusher.game.config;

import org.anddev.andengine.engine.options.EngineOptions.ScreenOrientation;

/**
 * Screen and board sizes. MainGame sets the screen size and orientation before the engine loads;
 * BackgroundGrid.layoutTiles writes the tile size, grid and board origin, which MainGame copies
 * into the GRID, TILE and OFFSET values the jewel package reads.
 */
public class GameConfig {
	public static int screenWidth;
	public static int screenHeight;
	public static ScreenOrientation screenOrientation;

	// the layout is designed for a 480x800 screen and scaled to the real one
	public static int bottomBarBaseHeight = 80;
	public static int topBarBaseHeight = 80;

	public static int tileWidth, tileHeight, rows, columns, boardX, boardY;

	public static int GRID_WIDTH = 7;
	public static int GRID_HEIGHT = 7;
	public static int TILE_WIDTH, TILE_HEIGHT, OFFSET_X, OFFSET_Y;

	public static float getScaleX() {
		return screenWidth / 480f;
	}

	public static float getScaleY() {
		return screenHeight / 800f;
	}

	public static float getScale() {
		return Math.min(getScaleX(), getScaleY());
	}

	public static int getSideMargin() {
		return 0;
	}

	public static float getTopBarHeight() {
		return topBarBaseHeight * getScaleY();
	}

	public static float getBottomBarHeight() {
		return bottomBarBaseHeight * getScaleY();
	}
}
