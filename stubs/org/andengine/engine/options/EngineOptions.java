// Stands in for AndEngine GLES2 (org.andengine, under the obfuscated names SplashActivity uses) EngineOptions.
package org.andengine.b.c;

public class c_2 {
	public c_2(final boolean pFullscreen, final f pScreenOrientation, final org.andengine.b.c.a.b_2 pResolutionPolicy, final org.andengine.b.a.a_2 pCamera) {
	}
}
