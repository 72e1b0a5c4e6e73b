// Stands in for AndEngine GLES2 (org.andengine, under the obfuscated names SplashActivity uses) EngineOptions.ScreenOrientation.
package org.andengine.b.c;

public enum f {
	PORTRAIT_FIXED
}
