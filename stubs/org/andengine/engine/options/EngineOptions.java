// Stands in for AndEngine GLES2's EngineOptions, as SplashActivity uses it.
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;

public class EngineOptions {
	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation, final FillResolutionPolicy pResolutionPolicy, final Camera pCamera) {
	}
}
