// Stands in for AndEngine GLES2 (org.andengine, under the obfuscated names SplashActivity uses) OnPopulateSceneCallback.
package org.andengine.d;

public interface d {
	void a();
}
