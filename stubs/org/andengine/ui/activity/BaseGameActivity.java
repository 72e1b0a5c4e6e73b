// Stands in for AndEngine GLES2's BaseGameActivity, as SplashActivity uses it. Nothing is rendered:
// onCreate creates the engine from the options, and the first onResume (where AndEngine's surface
// would be created) runs the game's creation in AndEngine's order, each step going on through the
// callback it hands out: resources -> scene -> populate scene -> onGameCreated.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.IGameInterface;

public abstract class BaseGameActivity extends Activity implements IGameInterface {
	protected Engine mEngine;
	private boolean gameCreated = false;

	public void onGameCreated() {
	}

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		this.mEngine = onCreateEngine(onCreateEngineOptions());
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (gameCreated) {
			return;
		}
		gameCreated = true;
		BaseGameActivity.this.onCreateResources(new OnCreateResourcesCallback() {
			public void onCreateResourcesFinished() {
				BaseGameActivity.this.onCreateScene(new OnCreateSceneCallback() {
					public void onCreateSceneFinished(final Scene pScene) {
						BaseGameActivity.this.onPopulateScene(pScene, new OnPopulateSceneCallback() {
							public void onPopulateSceneFinished() {
								BaseGameActivity.this.onGameCreated();
							}
						});
					}
				});
			}
		});
	}
}
