/*
 * Holds the context, engine, game and scene that the game components share; each subclass sets
 * them itself.
 */
package com.fennonia.coincrusher.game;

import android.content.Context;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;

public class GameContext 
{	
	public Context context;
	public Engine engine;
	public MainGame game;
	public Scene scene;
}
