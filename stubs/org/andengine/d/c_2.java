// Stands in for AndEngine GLES2 (org.andengine, under the obfuscated names SplashActivity uses) OnCreateSceneCallback.
package org.andengine.d;

public interface c_2 {
	void a(org.andengine.c.c.e pScene);
}
