// Stands in for AndEngine GLES2's ScreenOrientation, as SplashActivity uses it.
package org.andengine.engine.options;

public enum ScreenOrientation {
	PORTRAIT_FIXED
}
