// Stands in for AndEngine GLES2 (org.andengine, under the obfuscated names SplashActivity uses)
// BaseGameActivity. Nothing is rendered: onCreate creates the engine from the options, and the
// first onResume (where AndEngine's surface would be created) runs the game's creation in
// AndEngine's order, each step going on through the callback it hands out:
// resources -> scene -> populate scene -> b() (onGameCreated).
package org.andengine.d.a;

import android.app.Activity;
import android.os.Bundle;

public abstract class b_2 extends Activity {
	// mEngine
	protected org.andengine.b.a_2 a;
	private boolean gameCreated = false;

	// onCreateEngineOptions
	public abstract org.andengine.b.c.c_2 a();

	// onCreateEngine
	public abstract org.andengine.b.a_2 a(org.andengine.b.c.c_2 pEngineOptions);

	// onCreateResources
	public abstract void a(org.andengine.d.b_2 pOnCreateResourcesCallback);

	// onCreateScene
	public abstract void a(org.andengine.d.c_2 pOnCreateSceneCallback);

	// onPopulateScene
	public abstract void a(org.andengine.c.c.e pScene, org.andengine.d.d pOnPopulateSceneCallback);

	// onGameCreated
	public void b() {
	}

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		this.a = a(a());
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (gameCreated) {
			return;
		}
		gameCreated = true;
		b_2.this.a(new org.andengine.d.b_2() {
			public void a() {
				b_2.this.a(new org.andengine.d.c_2() {
					public void a(final org.andengine.c.c.e pScene) {
						b_2.this.a(pScene, new org.andengine.d.d() {
							public void a() {
								b_2.this.b();
							}
						});
					}
				});
			}
		});
	}
}
