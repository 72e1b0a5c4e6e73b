/*
 * Sets up the engine and the scene for the game activity. onLoadEngine builds a camera covering
 * the GameConfig screen size and an engine with sound and music enabled. onLoadScene creates an
 * empty scene with touch-area binding on. The other lifecycle hooks add nothing.
 */
package com.fennonia.coincrusher.game;

import android.content.Context;
import android.os.Bundle;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;

import com.fennonia.coincrush.HeadToHeadGameActivity;
import com.fennonia.coincrusher.game.config.GameConfig;

public class BaseGameActivity extends HeadToHeadGameActivity 
{
    public Camera camera = null;
    public Engine engine = null;
    public Scene scene = null;
    public Context context;
	
    @Override
    protected void onCreate(Bundle pSavedInstanceState) 
    {
        super.onCreate(pSavedInstanceState);
		
		context = this;
    }

    @Override
    protected void onDestroy() 
    {
    	super.onDestroy();
    }

    @Override
    protected void onGameSetup()
    {
    	
    }
    
	@Override
	public Engine onLoadEngine() 
	{
		// The camera must exist before the engine, because the engine options take it.
		camera = new Camera(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
		
		engine = new Engine(new EngineOptions(true, GameConfig.screenOrientation, new FillResolutionPolicy(), this.camera).setNeedsSound(true).setNeedsMusic(true));
		return engine;
	}
	
	@Override
	public void onLoadResources() 
	{

	}

	@Override
	public Scene onLoadScene() 
	{
		scene = new Scene();
		// With binding on, a touch that begins on a touch area keeps sending its later move and up
		// events to that area.
		scene.setTouchAreaBindingEnabled(true);
		
		return scene;
	}

	@Override
	public void onLoadComplete() 
	{
		
	}
	
}
