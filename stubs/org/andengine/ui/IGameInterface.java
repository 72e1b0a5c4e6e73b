// Stands in for AndEngine GLES2 (org.andengine, under the obfuscated names SplashActivity uses) OnCreateResourcesCallback.
package org.andengine.d;

public interface b_2 {
	void a();
}
