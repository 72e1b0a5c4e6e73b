// Stands in for AndEngine GLES2's Scene, as SplashActivity uses it. Nothing is drawn.
package org.andengine.entity.scene;

import org.andengine.entity.scene.background.Background;

public class Scene {
	private final Background background = new Background();

	public Background getBackground() {
		return background;
	}

	public void attachChild(final Object pEntity) {
	}
}
