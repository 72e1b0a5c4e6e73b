/*
 * Shows a timed bar that shrinks once per second until its duration runs out, then hides it and
 * tells the game that time is up. resources must load before attachScene, which sizes and places
 * the red rectangle under the frame image. start launches a background polling thread. setPaused
 * shifts the deadline, and setStopped or a later start ends the thread. syncWithProgress and
 * finishLevel reuse the same rectangle to show level progress or the counter instead of time.
 */
package com.fennonia.coincrusher.game;

import android.content.Context;

import java.util.Date;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import com.fennonia.coincrusher.game.config.GameConfig;

public class CountdownBar extends GameContext 
{
	Rectangle progressRect;
	
	private BitmapTextureAtlas textureAtlas;
	private Sprite frameSprite;
	private TextureRegion barRegion;
	boolean paused = false;
	boolean stopped = false;
	long pausedDuration = 0;
	/**
	 * endTime and pauseStart are epoch milliseconds. A durationSeconds of -1 means no duration is
	 * set, and start then does nothing.
	 */
	long endTime = 0;
	long pauseStart = 0;
	int durationSeconds = -1;
	float barFullWidth = 0;
	// counts start calls; a polling thread ends once a later start has replaced it
	volatile int runs = 0;
    
	// remaining milliseconds; frozen at the pause moment while paused
	final long remainingTime() {
		long remainingTime = 0;
		// While paused the two now terms cancel, leaving endTime - pauseStart. With the deadline
		// 8000 ms after the pause began, the result stays 8000.
		if(paused)
			remainingTime = new Date().getTime() - pauseStart + endTime - new Date().getTime();
		else
			remainingTime = endTime - new Date().getTime();
			
		if(remainingTime >= 0)
			return remainingTime;
		
		return 0;
	}
	
    public void loadResources(Engine mainEngine, Context mainContext) 
    {
    	engine = mainEngine;
		context = mainContext;
		game = (MainGame)mainContext;
		
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("image/");
		textureAtlas = new BitmapTextureAtlas(512, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		barRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(textureAtlas, context, "progressbar.png", 0, 0);
		engine.getTextureManager().loadTextures(textureAtlas);
	}
    
    public void attachScene(Scene mainScene) 
    {
		this.scene = mainScene;
		
		// Places the bar 10 scaled pixels below the top of the bottom bar.
		int y = GameConfig.screenHeight - (int)(GameConfig.bottomBarBaseHeight * GameConfig.getScaleY()) + (int)(10*GameConfig.getScaleY());
		int x = GameConfig.screenWidth - (int)(barRegion.getWidth() * GameConfig.getScaleX()); 
		
		x /= 2;
		
		// The inner rectangle is inset 5 scaled pixels on each side of the frame, 10 in total.
		barFullWidth = (int)(barRegion.getWidth() * GameConfig.getScaleX()) - (int)(10*GameConfig.getScaleX());
		
		progressRect = new Rectangle(x+(int)(5*GameConfig.getScaleX()), y+3 , barFullWidth, (int)(barRegion.getHeight() * GameConfig.getScaleY()) - (int)(10*GameConfig.getScaleY()));
		progressRect.setColor(1, 0.01f, 0.02f);
		// Attached before frameSprite, so the frame image draws over the red rect.
		scene.attachChild(progressRect);
		
		int w = (int)(barRegion.getWidth() * GameConfig.getScaleX());
		// Keeps the image's aspect ratio. A 400x40 region scaled to w 600 gives h 60.
		int h = (barRegion.getHeight() * w) / barRegion.getWidth();
		
		frameSprite = new Sprite(x, y, w, h, barRegion);
		scene.attachChild(frameSprite);
    }
    
    /**
     * This clears stopped, which start does not, so call it before restarting after a stop.
     */
    public void resetBar()
    {
    	progressRect.setVisible(true);
    	frameSprite.setVisible(true);
    	stopped = false;
    	paused = false;
    	progressRect.setWidth(barFullWidth);
    }
    
    public void setPaused(boolean pause) 
    {
    	paused = pause;
    	if(paused) {
    		pauseStart = new Date().getTime();
    	} else {
    		// On resume, the deadline moves later by the pause length. Paused for 4000 ms with
    		// 10000 ms left, 10000 ms still remain afterwards.
    		long time = (new Date().getTime() - pauseStart); 
    		pausedDuration += time;
    		endTime += time;
    	}
    }
    
    public void setStopped(boolean stop)
    {
    	stopped = stop;
    }
    
    public void setDuration(int seconds)
    {
    	durationSeconds = seconds;
    }
    
    public void start() 
    {
    	if(durationSeconds < 0)
    		return;
    	
    	pausedDuration = new Date().getTime();
    	// For example, 30 seconds puts endTime 30000 ms after now.
    	endTime = pausedDuration + (durationSeconds * 1000);
    	pauseStart = 0;
    	
    	final float step = (float)barFullWidth / ((float)durationSeconds);
    	
    	progressRect.setVisible(true);
		progressRect.setWidth(barFullWidth);
		
		// shrink the bar once per second until time runs out, the bar is stopped or started again
		final int run = ++runs;
    	new Thread(new Runnable() {
    		public void run() 
    		{ 
    			long remTime = remainingTime();
    			// The loop can sleep up to one more second after a stop or restart before it
    			// notices.
    			while(! stopped && run == runs && remTime > 0) 
    			{
    				try {
    					Thread.sleep(1000);
    					remTime = remainingTime();
    					updateWidth(remTime);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
    			}
    			// A thread replaced by a newer start leaves the bar alone and never reports time
    			// up.
    			if(run != runs)
    				return;
    			
    			// When time ran out without a stop, the rectangle is hidden. A stopped bar keeps
    			// its last width on screen.
    			if(! stopped) {
    				progressRect.setVisible(false);
    			}

    			if(remTime <= 0) {
    				// Called on the polling thread, not the engine or UI thread.
    				game.onTimeUp();
    			}
    		}
    	}).start();
    }
    
    public void updateWidth(long remainingTimeMs)
    {
    	// Values of zero or less are ignored, so the bar keeps its last width until the thread
    	// hides it.
    	if(remainingTimeMs <= 0)
    		return;
    	
    	// The width is the share of the duration still left. 15000 ms of 30 seconds gives half of
    	// barFullWidth.
    	float per = (float)remainingTimeMs / (float)(durationSeconds*1000);
		float w = per * barFullWidth;
		progressRect.setWidth(w);
    }
    
    public void syncWithProgress()
    {
    	// level counts from 1, so the goal sits at index level-1. A progress of 50 toward a goal
    	// of 200 gives a quarter width.
    	float p = (float)GameStats.progress / (float)GameStats.levelGoals[GameStats.level - 1]; 
    	float w = p * barFullWidth;
		progressRect.setWidth(w);
    }
    
    public void finishLevel()
    {
    	// Shows counter as a share of counterLimit and also pushes the counter value to the game's
    	// counter display.
    	float p = (float)GameStats.counter / (float)GameStats.counterLimit;
    	float w = p * barFullWidth;
    	
    	game.counterDisplay.setValue(GameStats.counter);
    	
    	progressRect.setWidth(w);
    }
}
