/*
 * One on-screen jewel with its drag-to-swap input and animations. A touch down looks up the four
 * neighboring tiles in the game's shared tile map, a drag slides the sprite along one axis and
 * pushes the neighbor it heads for the opposite way, and a release either commits a swap that
 * forms a line of three or snaps the tiles back to rest. A committed swap removes both tiles,
 * hands their exchanged types to the game and writes them into BoardGrid.grid. posX and posY hold
 * the rest position that only moveTo changes, while placeAt moves the sprite, shadow and glow for
 * display only.
 */
package com.fennonia.coincrusher.game.jewel;

import android.graphics.Point;

import com.fennonia.coincrusher.game.GameContext;
import com.fennonia.coincrusher.game.MainGame;
import com.fennonia.coincrusher.game.config.GameConfig;
import com.fennonia.coincrusher.game.debug.DebugLog;

import java.util.ArrayList;
import java.util.HashMap;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * @class
 * @description A tile associated to a jewel.
 */
public class JewelTile extends GameContext {
    /**
     * Filled by findNeighbors on touch down and cleared on every release; north is gridY - 1,
     * south gridY + 1, west gridX - 1 and east gridX + 1, and any may be null.
     */
    JewelTile northTile = null;
    JewelTile southTile = null;
    JewelTile westTile = null;
    JewelTile eastTile = null;
    /**
     * -1 while no drag axis is chosen; 0 and 1 are the horizontal screen moves toward northTile
     * and southTile, 2 and 3 the vertical moves toward westTile and eastTile.
     */
    private int moveDirection = -1;
    public Sprite sprite;
    /**
     * Rest position in pixels; restorePosition returns the sprite here after a rejected drag.
     */
    private int posX = 0;
    private int posY = 0;
    /**
     * Board cell set by setGridPosition; -1 until then.
     */
    private int gridX = -1;
    private int gridY = -1;
    public int jewelType = -1;
    public boolean shadowEnabled = false;
    /**
     * Set with shadowEnabled by enableShadow; moveTo, placeAt and removeFromScene pass it to the
     * game even while it is -1.
     */
    public int shadowIndex = -1;
    public boolean glowEnabled = false;
    public int glowIndex = -1;
    /**
     * The game's map from Point(gridX, gridY) to tile; findNeighbors and performSwap lock on it
     * while reading or changing it.
     */
    HashMap<Point, JewelTile> tilesByPoint;

    public JewelTile(MainGame game) {
        this.game = game;
        tilesByPoint = game.getTileMap();
    }
    public void initialize(final Scene scene, final Engine engine, TextureRegion region, int type, TextureRegion sparkleRegion)
    {
        this.engine = engine;
        this.scene = scene;
        this.jewelType = type;
        // The sprite starts off screen at -100, -100 until moveTo or an animation places it;
        // deepCopy gives each tile its own region object.
        this.sprite = new Sprite(-100, -100, GameConfig.TILE_WIDTH, GameConfig.TILE_HEIGHT, region.deepCopy())
        {
            @Override
            public boolean onAreaTouched(final TouchEvent sceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
            {
                handleTouch(sceneTouchEvent, (int)pTouchAreaLocalX, (int)pTouchAreaLocalY);
                // Returning false leaves the touch not reported as handled by this sprite.
                return false;
            }
        };
        this.attachSprite(this.sprite);
    }
    private void handleTouch(TouchEvent touchEvent, int pTouchAreaLocalX, int pTouchAreaLocalY)
    {
        switch(touchEvent.getAction()) {
            case TouchEvent.ACTION_DOWN:
                // Neighbors are captured once per drag, so map changes during the drag are seen
                // only at the next touch down.
                this.findNeighbors();
                // Raising the z index draws the dragged jewel above its neighbors; release sets it
                // back to 20.
                sprite.setZIndex(100);
                requestSort();
                break;
            case TouchEvent.ACTION_UP:
	                // A failed swap, or any release while input is locked, returns this tile and its
	                // neighbors to their rest positions.
	                if(!game.inputLocked && trySwap())
	                {
	                	// Set only after performSwap has already updated the grid and called
	                	// onSwapComplete.
	                	game.swapping = true;
	                    engine.runOnUpdateThread(new Runnable() {
	                        @Override
	                        public void run() {
	                        }
	                    });
	                }
	                else
	                {
	                    this.moveDirection = -1;
	                    moveTo(this.posX, this.posY);
	                    refreshNeighbors();
	                }
	
	                // Reset on every release, so the next drag starts with no direction and fresh
	                // neighbors.
	                this.moveDirection = -1;
	                sprite.setZIndex(20);
	                northTile = null;
	                southTile = null;
	                westTile = null;
	                eastTile = null;
                break;
            case TouchEvent.ACTION_MOVE:
                this.dragTo(pTouchAreaLocalX, pTouchAreaLocalY);
                break;
            default:
                break;
        }
    }
    public void requestSort()
    {
	
	    // A thread named UpdateThread is taken as the engine's update thread; from any other
	    // thread the sort is posted to it instead.
	    if (Thread.currentThread().getName().compareTo("UpdateThread") == 0) {
		    sortChildren();
	    } else {
		    engine.runOnUpdateThread(new Runnable() {
			    @Override
			    public void run()
			    {
				    sortChildren();
			    }
		    });
	    }
    }

    final void sortChildren() {
	    try {
		    scene.sortChildren();
	    } catch (Exception e) {
		    // Sorting errors are ignored
	    }
    }
    public void dragTo(int x, int y)
    {
        // Touch coordinates are local to the sprite, so adding them to its position and
        // subtracting half its size centers the sprite on the finger; a 64 px sprite at x 100
        // touched at local x 50 gives newX 100 + 50 - 32 = 118.
        int newX = (int)sprite.getX() + x - (int)sprite.getWidth()/2;
        int newY = (int)sprite.getY() + y - (int)sprite.getHeight()/2;
        // A drag more than one tile from the rest position on either axis is ignored and the
        // sprite stays where it was last placed.
        if(newY > this.posY + sprite.getHeight() ||
        newY < this.posY - sprite.getHeight() ||
        newX > this.posX + sprite.getWidth() ||
        newX < this.posX - sprite.getWidth() )
        {
            return;
        }

        // The axis with the larger displacement wins and the other coordinate is pinned to rest,
        // so a tile only slides in a straight line; continuing the example, newX 118 and newY posY
        // + 8 give 18 over 8, a horizontal move.
        if(Math.abs(this.posX - newX) > Math.abs(this.posY - newY))
        {
            if(this.posX < newX)
            {
                // Horizontal screen moves change gridY, so this edge check uses GRID_HEIGHT and
                // the vertical ones use GRID_WIDTH, as in cellToPoint; on an edge the method
                // returns before moving anything and moveDirection keeps its last value.
                if(this.gridY + 1 == GameConfig.GRID_HEIGHT)
                {
                    return;
                }
	            //Moving east
                moveDirection = 1;
                newY = this.posY;
            }
            else
            {
                if(this.gridY - 1 < 0)
                    return;
	            //Moving west
                moveDirection = 0;
                newY = this.posY;
            }
        }
        else
        {
            if(this.posY < newY)
            {
                if(this.gridX + 1 == GameConfig.GRID_WIDTH)
                    return;
	            //Moving south
                moveDirection = 3;
                newX = this.posX;
            }
            else
            {
                if(this.gridX - 1 < 0)
                    return;
	            //Moving north
                moveDirection = 2;
                newX = this.posX;
            }
        }

        //Shift neighbors relative to center
        shiftNeighbor(newX, newY);

        // Only the visible sprite moves; posX and posY stay at rest so a rejected swap can snap
        // back.
        this.placeAt(newX, newY);
    }
    public void shiftNeighbor(int newX, int newY)
    {
        //Shift neighbors relative to center
        int posDiff;
        int diff;
        // The neighbor in the drag direction moves the opposite way by the same distance, so the
        // two look like they trade places; dragging from 100 to 118 toward southTile gives posDiff
        // -18, and a neighbor resting at 164 is drawn at 146.
        switch(this.moveDirection)
        {
	        case 0:
		        if(northTile != null) {
			        posDiff = this.posX - newX;
			        diff = northTile.getPosX() + posDiff;
			        northTile.placeAt(diff, northTile.getPosY());
		        }
		        break;
            case 1:
	 //Moving east
                if(southTile != null) {
                    posDiff = this.posX - newX;
                    diff = southTile.getPosX() + posDiff;
                    southTile.placeAt(diff, southTile.getPosY());
                }
                break;
            case 2:
                if(westTile != null) {
                    posDiff = this.posY - newY;
                    diff = westTile.getPosY() + posDiff;
                    westTile.placeAt(westTile.getPosX(), diff);
                }
                break;
            case 3:
                if(eastTile != null) {
                    posDiff = this.posY - newY;
                    diff = eastTile.getPosY() + posDiff;
                    eastTile.placeAt(eastTile.getPosX(), diff);
                }
                break;
        }
        // Every other neighbor is put back, so one pushed earlier in the same drag returns to rest
        // when the drag turns.
        refreshOtherNeighbors();
    }

    public void setMoveDirection(int direction)
    {
        // Any int is accepted; trySwap acts only on 0 to 3.
        this.moveDirection = direction;
    }

    public boolean trySwap()
    {
        boolean result = false;
        // With no direction (-1) no case matches and the result stays false, so a plain tap never
        // swaps.
        switch(this.moveDirection)
        {
            case 0: //west
                result = isSwapValid(this, northTile);
                if(result) performSwap(northTile);
                break;
            case 1: //east
                result = isSwapValid(this, southTile);
                if(result) performSwap(southTile);
                break;
            case 2:
                result = isSwapValid(this, westTile);
                if(result) performSwap(westTile);
                break;
            case 3:
                result = isSwapValid(this, eastTile);
                if(result) performSwap(eastTile);
                break;
        }
        return result;
    }
    public boolean isSwapValid(JewelTile tile1, JewelTile tile2)
    {
        boolean result = true;
        try {
            // The swap is tried on a copy, so BoardGrid.grid stays unchanged when the move is
            // refused.
            int[][] newGrid = copyGrid(BoardGrid.grid);

            // A null neighbor or an out-of-range cell throws inside the try; the error is logged
            // and the method returns false.
            newGrid[tile1.getGridX()][tile1.getGridY()] = tile2.getJewelType();
            newGrid[tile2.getGridX()][tile2.getGridY()] = tile1.getJewelType();

            //Check if this results in a matched jewels
	        if(hasMatchAt(tile1.getGridX(), tile1.getGridY(), newGrid) || hasMatchAt(tile2.getGridX(), tile2.getGridY(), newGrid))
            {
                return result;
            }
        } catch (Exception e) {
            DebugLog.logError("error = " + e.toString());
        }
        return false;
    }
    /**
     * Copies each int cell into a new array of the configured size; tempGrid must be at least
     * GRID_WIDTH by GRID_HEIGHT.
     */
    public int [][] copyGrid( int [][] tempGrid ) {
        int[][] copiedGrid = new int [GameConfig.GRID_WIDTH][GameConfig.GRID_HEIGHT];

        for( int i = 0; i < GameConfig.GRID_WIDTH; i++) {

            for ( int j = 0; j < GameConfig.GRID_HEIGHT; j++) {
                copiedGrid[i][j] = tempGrid[i][j];
            }
        }
        return copiedGrid;
    }

    public boolean hasMatchAt(int gridX, int gridY, int[][] inputGrid)
    {
        // Counts same-type cells running away from this cell on each axis, stopping at the first
        // different type or the edge, without counting the cell itself; types 4,4,4 at x 2,3,4
        // with the cell at x 3 give xturn 2 and a match, while 4,4 next to a 1 gives xturn 1 and
        // none.
        int currentType = inputGrid[gridX][gridY];
        int xturn = 0;
        int yturn = 0;
        boolean hasMatch = false;
        int x = gridX+1;
        while(x <GameConfig.GRID_WIDTH)
        {
            if(inputGrid[x][gridY] == currentType)
            {
                xturn++;
                x++;
            }
            else
            {
                break;
            }
        }
        x = gridX-1;
        while (x > -1)
        {
            if(inputGrid[x][gridY] == currentType)
            {
                x--;
                xturn++;
            }
            else
            {
                break;
            }
        }
        int y = gridY + 1;
        while (y < GameConfig.GRID_HEIGHT)
        {
            if(inputGrid[gridX][y] == currentType)
            {
                y++;
                yturn++;
            }
            else
            {
                break;
            }
        }

        y = gridY - 1;
        while (y > -1)
        {
            if(inputGrid[gridX][y] == currentType)
            {
                y--;
                yturn++;
            }
            else
            {
                break;
            }
        }

        // The two axes are judged separately, so one same-type cell on x plus one on y (an L of
        // three) is not a match.
        if(yturn > 1 || xturn > 1)
        {
            hasMatch = true;
        }
        return hasMatch;
    }
    private void performSwap(JewelTile tile)
    {
        // Holding the map lock keeps findNeighbors, which takes the same lock, from seeing the map
        // half updated.
        synchronized (tilesByPoint)
        {
            // Cache values
            int thisGridX = this.getGridX();
            int thisGridY = this.getGridY();
            int thisJewelType = this.getJewelType();
            int thisPosX = this.getPosX();
            int thisPosY = this.getPosY();
            boolean thisShadowEnabled = this.isShadowEnabled();
            boolean thisGlowEnabled = this.isGlowEnabled();

            int targetGridX = tile.getGridX();
            int targetGridY = tile.getGridY();
            int targetJewelType = tile.getJewelType();
            int targetPosX = tile.getPosX();
            int targetPosY = tile.getPosY();
            boolean targetShadowEnabled = tile.isShadowEnabled();
            boolean targetGlowEnabled = tile.isGlowEnabled();

            Point tilePoint = new Point(this.getGridX(), this.getGridY());
            // Removing the tile from the scene also releases its shadow and glow indexes in the
            // game.
            JewelTile thisTile = tilesByPoint.get(tilePoint);
            tilesByPoint.remove(tilePoint);
            if(thisTile != null) {
                thisTile.removeFromScene();
            }

            tilePoint = new Point(tile.getGridX(), tile.getGridY());
            JewelTile targetTile = tilesByPoint.get(tilePoint);
            if(targetTile != null) {
                targetTile.removeFromScene();
            }
            tilesByPoint.remove(tilePoint);

            ArrayList<JewelRecord> swapRecords = new ArrayList<JewelRecord>();
            // Each record gives one cell the other tile's type, shadow and glow flags at this
            // cell's pixel and grid position.
            swapRecords.add(new JewelRecord(targetJewelType, thisPosX, thisPosY, thisGridX, thisGridY, targetShadowEnabled, targetGlowEnabled));
            swapRecords.add(new JewelRecord(thisJewelType, targetPosX, targetPosY, targetGridX, targetGridY, thisShadowEnabled, thisGlowEnabled));
            game.addRecords(swapRecords, false);

            // The board model is updated only after the records are handed to the game.
            BoardGrid.grid[thisGridX][thisGridY] = targetJewelType;
            BoardGrid.grid[targetGridX][targetGridY] = thisJewelType ;
            BoardGrid.printGrid(BoardGrid.grid);
            game.recordSwap(new Point(thisGridX, thisGridY), targetJewelType, tile.isShadowEnabled(), tile.isGlowEnabled(),
                            new Point(targetGridX, targetGridY), thisJewelType, this.isShadowEnabled(), this.isGlowEnabled());
            // onSwapComplete runs while the map lock is still held.
            game.onSwapComplete();
            return;
        }
    }
    public void findNeighbors()
    {
        synchronized (tilesByPoint) {
            // Keys are Point(gridX, gridY), so north and south differ in gridY and west and east
            // in gridX; a neighbor is null when the map has no tile for that cell.
            northTile = tilesByPoint.get(new Point(this.getGridX(), this.getGridY() - 1));
            southTile = tilesByPoint.get(new Point(this.getGridX(), this.getGridY() + 1));
            westTile = tilesByPoint.get(new Point(this.getGridX() - 1, this.getGridY()));
            eastTile = tilesByPoint.get(new Point(this.getGridX() + 1, this.getGridY()));
        }
    }
    public void refreshNeighbors()
    {
        // Snaps all four neighbors back to rest; used after a rejected swap or a release while
        // input is locked.
        if(northTile != null)
            this.northTile.restorePosition();

        if(southTile != null)
            this.southTile.restorePosition();

        if(westTile != null)
            this.westTile.restorePosition();

        if(eastTile != null)
            this.eastTile.restorePosition();
    }

    public void refreshOtherNeighbors()
    {
        // The neighbor matching moveDirection is skipped because shiftNeighbor has just placed it.
        if(moveDirection != 0 && northTile != null)
            this.northTile.restorePosition();

        if(moveDirection != 1 && southTile != null)
            this.southTile.restorePosition();

        if(moveDirection != 2 && westTile != null)
            this.westTile.restorePosition();

        if(moveDirection != 3 && eastTile != null)
            this.eastTile.restorePosition();
    }

    public void dropOut()
    {
        // Drops the jewel from y -100 to its rest y over 1.5 seconds, so posY must already be set
        // by moveTo; shadow and glow run the same path and arrive together.
        MoveYModifier dropModifier = new MoveYModifier(1.5f, -100, this.getPosY());
        this.sprite.registerEntityModifier(dropModifier);
        if(shadowEnabled) {
            Sprite shadowSprite = game.shadowLayer.getSprite(shadowIndex);
            if(shadowSprite != null) {
                shadowSprite.registerEntityModifier(
                        new MoveYModifier(1.5f, -100, this.getPosY()));
            }
        }
        if(glowEnabled) {
            Sprite glowSprite = game.glowLayer.getSprite(glowIndex);
            if(glowSprite != null) {
                glowSprite.registerEntityModifier(
                        new MoveYModifier(1.5f, -100, this.getPosY()));
            }
        }
    }

    public void animateSwap(JewelTile otherJewel, float duration, int newZIndex, IEntityModifierListener modifierListener)
    {
        this.sprite.setZIndex(newZIndex);
        requestSort();
	    // Only the jewel's own modifier carries the listener, so the caller hears once when the
	    // move ends; posX and posY are not changed here and the caller must commit the new rest
	    // position.
	    MoveModifier move = new MoveModifier(duration,
			    this.sprite.getX(), otherJewel.sprite.getX(),
			    this.sprite.getY(), otherJewel.sprite.getY(),
			    modifierListener);
	    this.sprite.registerEntityModifier(move);

	    // Shadow and glow move by the same offset from their own positions, one z level above the
	    // jewel, so any offset they have from the jewel is kept.
	    float xDiff = otherJewel.sprite.getX() - this.sprite.getX();
	    float yDiff = otherJewel.sprite.getY() - this.sprite.getY();

	    if(shadowEnabled) {
		    Sprite shadowSprite = game.shadowLayer.getSprite(shadowIndex);
		    if(shadowSprite != null) {
			    shadowSprite.setZIndex(newZIndex + 1);
			    requestSort();
			    shadowSprite.registerEntityModifier(
					    new MoveModifier(duration,
							    shadowSprite.getX(),
							    shadowSprite.getX() + xDiff,
							    shadowSprite.getY(),
							    shadowSprite.getY() + yDiff));
		    }
	    }
	    if(glowEnabled) {
		    Sprite glowSprite = game.glowLayer.getSprite(glowIndex);
		    if(glowSprite != null) {
			    glowSprite.setZIndex(newZIndex + 1);
			    requestSort();
			    glowSprite.registerEntityModifier(
					    new MoveModifier(duration,
							    glowSprite.getX(),
							    glowSprite.getX() + xDiff,
							    glowSprite.getY(),
							    glowSprite.getY() + yDiff));
		    }
	    }
    }

    /*
    * Animate the jewel from its current position until it reaches its destination.
    */
    public void animateDropTo(final float yDestination, final boolean animate)
    {
        // Starts from the rest y, not the sprite's current y; when it finishes, moveTo commits the
        // destination as the new rest position and realigns shadow and glow.
        MoveYModifier dropModifier = new MoveYModifier(0.5f, this.getPosY(), yDestination,
                new IEntityModifierListener()
                {
	                @Override
	                public void onModifierStarted(IModifier<IEntity> pIModifier, IEntity pIEntity) {
	                }

	                @Override
	                public void onModifierFinished(IModifier<IEntity> pIModifier, IEntity pIEntity) {
		                moveTo(getPosX(), (int)yDestination);
	                }
                });
        this.sprite.registerEntityModifier(dropModifier);
        if(shadowEnabled) {
            Sprite shadowSprite = game.shadowLayer.getSprite(shadowIndex);
            if(shadowSprite != null) {
                // Shadow and glow get no listener; the final moveTo on the jewel sets their end
                // position as well.
                shadowSprite.registerEntityModifier(
                        new MoveYModifier(0.5f, getPosY(), yDestination));
            }
        }
        if(glowEnabled) {
            Sprite glowSprite = game.glowLayer.getSprite(glowIndex);
            if(glowSprite != null) {
                glowSprite.registerEntityModifier(
                        new MoveYModifier(0.5f, getPosY(), yDestination));
            }
        }
    }

    public void enableShadow(int id)
    {
        shadowEnabled = true;
        shadowIndex = id;
    }

    public void enableGlow(int id)
    {
        glowEnabled = true;
        glowIndex = id;
    }

    public void rotate(int degrees)
    {
        this.sprite.setRotation(degrees);
    }

    public void scale(float scaleFactor)
    {
        this.sprite.setScale(scaleFactor);
    }

    /**
     * The only method that changes the rest position; shadow and glow get the same coordinates.
     */
    public void moveTo(int x, int y)
    {
        this.sprite.setPosition(x, y);
        game.moveShadow(x, y, shadowIndex);
        game.moveGlow(x, y, glowIndex);
        this.posX = x;
        this.posY = y;
    }
    public void restorePosition()
    {
        // Returns sprite, shadow and glow to the last position given to moveTo.
        this.sprite.setPosition(this.posX, this.posY);
        game.moveShadow(posX, posY, shadowIndex);
        game.moveGlow(posX, posY, glowIndex);
    }
    public void placeAt(int x, int y)
    {
        // Display-only move; the rest position is left as it was.
        this.sprite.setPosition(x, y);
        game.moveShadow(x, y, shadowIndex);
        game.moveGlow(x, y, glowIndex);
    }

    //Current cell
    public void setGridPosition(int x, int y) {
        this.gridX = x;
        this.gridY = y;
    }

    public int getPosX()
    {
        return this.posX;
    }
    public int getPosY()
    {
        return this.posY;
    }
    public int getGridX()
    {
        return this.gridX;
    }
    public int getGridY()
    {
        return this.gridY;
    }
    public int getJewelType()
    {
        return this.jewelType;
    }
    public boolean isShadowEnabled()
    {
        return shadowEnabled;
    }
    public boolean isGlowEnabled()
    {
        return glowEnabled;
    }
    private void attachSprite(Sprite sprite)
    {
        this.scene.attachChild(sprite);
        // Registering the touch area is what routes touches on this sprite to onAreaTouched.
        this.scene.registerTouchArea(sprite);
    }
    public void removeFromScene()
    {
        // Shadow and glow are released on the calling thread; only the scene changes are moved to
        // the update thread.
        game.releaseShadow(shadowIndex);
        game.releaseGlow(glowIndex);
        // Same thread check as requestSort, so the sprite is detached directly when already on the
        // update thread.
        if (Thread.currentThread().getName().compareTo("UpdateThread") == 0) {
            scene.unregisterTouchArea(sprite);
            scene.detachChild(sprite);
        } else {
            engine.runOnUpdateThread(new Runnable() {
                @Override
                public void run() {
                    scene.unregisterTouchArea(sprite);
                    scene.detachChild(sprite);
                }
            });
        }
    }
}
