// Stands in for AndEngine GLES2's IGameInterface, as SplashActivity uses it: the game's creation
// steps, each of which goes on through the callback it is handed.
package org.andengine.ui;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;

public interface IGameInterface {
	EngineOptions onCreateEngineOptions();

	Engine onCreateEngine(EngineOptions pEngineOptions);

	void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback);

	void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback);

	void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback);

	void onGameCreated();

	public static interface OnCreateResourcesCallback {
		void onCreateResourcesFinished();
	}

	public static interface OnCreateSceneCallback {
		void onCreateSceneFinished(Scene pScene);
	}

	public static interface OnPopulateSceneCallback {
		void onPopulateSceneFinished();
	}
}
