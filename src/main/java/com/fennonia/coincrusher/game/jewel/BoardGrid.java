/*
 * Holds the board as a static grid of jewel type indexes, indexed [x][y] with x below GRID_WIDTH
 * and y below GRID_HEIGHT. loadGrid must run before any other use, since it allocates the array;
 * it fills it from a saved JSON array, or randomly when that array is missing or the wrong size.
 * serialize writes the cells in the same x-then-y order that loadGrid reads, so a saved string
 * loads back into the same cells. cellToPoint turns a cell into its screen pixel position.
 */
package com.fennonia.coincrusher.game.jewel;

import android.graphics.Point;

import com.fennonia.coincrusher.game.config.GameConfig;
import com.fennonia.coincrusher.game.debug.DebugLog;
import com.fennonia.coincrusher.game.images.DiamondImages;
import com.fennonia.coincrusher.game.util.GameUtils;

import org.json.JSONArray;
import org.json.JSONException;

public class BoardGrid {
    /**
     * Null until loadGrid allocates it.
     */
    public static int[][] grid;

    private static void fillRandom()
    {
        for(int x = 0; x < GameConfig.GRID_WIDTH; x++)
        {
            for(int y = 0; y < GameConfig.GRID_HEIGHT; y++)
            {
                // Each cell gets a random index into DiamondImages.diamondImages, the same index
                // JewelTextures uses to pick a texture.
                grid[x][y] = GameUtils.randomInt(0, DiamondImages.diamondImages.length - 1, true);
            }
        }
    }

    public static String serialize()
    {
        StringBuilder sb = new StringBuilder();
        for(int x = 0; x < GameConfig.GRID_WIDTH; x++)
        {
            for(int y = 0; y < GameConfig.GRID_HEIGHT; y++)
            {
                // The comma goes before every value but the first; cells 1,2 in column x 0 and 3,4
                // in column x 1 give "1,2,3,4".
                if(sb.length() > 0)
                {
                    sb.append(",");
                }

                sb.append(Integer.valueOf(grid[x][y]).toString());
            }
        }

        return sb.toString();
    }
    public static Point cellToPoint(int x, int y)
    {
        // The second index, y, sets the screen x and the first index, x, sets the screen y; with
        // OFFSET_X 10 and TILE_WIDTH 64, y 2 gives screen x 138.
        int posX = GameConfig.OFFSET_X + GameConfig.TILE_WIDTH * y;
        int posY = GameConfig.OFFSET_Y + GameConfig.TILE_HEIGHT * x;
        return new Point(posX, posY);
    }
    public static void loadGrid(JSONArray loadedGrid)
    {
        grid = new int[GameConfig.GRID_WIDTH][GameConfig.GRID_HEIGHT]; // At least allocate size
        int capacity = GameConfig.GRID_WIDTH*GameConfig.GRID_HEIGHT;
        // A null or wrongly sized array falls back to a random board rather than a partial load.
        if(loadedGrid != null && loadedGrid.length() == capacity)
        {
            int index = 0;
            for(int x = 0; x < GameConfig.GRID_WIDTH; x++)
            {
                for(int y = 0; y < GameConfig.GRID_HEIGHT; y++)
                {
                    try {
                        // index walks the flat array in the order serialize wrote it; a value that
                        // is not an int leaves that cell at 0 and loading goes on.
                        grid[x][y] = loadedGrid.getInt(index);
                    } catch (JSONException e) {

                        e.printStackTrace();
                    }
                    index++;
                }
            }
        }
        else
        {
            fillRandom();
        }
    }

    public static void printGrid(int[][] inputGrid)
    {
        for(int x = 0; x < GameConfig.GRID_WIDTH; x++)
        {
            for(int y = 0; y < GameConfig.GRID_HEIGHT; y++)
            {
                // -1 gets one leading space and other values two, so -1 and single digits both
                // take three characters and the columns line up.
                if (inputGrid[x][y] == -1)
                    DebugLog.logPrint(" " + inputGrid[x][y]);
                else
                    DebugLog.logPrint("  " + inputGrid[x][y]);
            }
            DebugLog.logLine("");
        }
    }
}
