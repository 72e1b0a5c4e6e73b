// Stands in for AndEngine GLES2 (org.andengine, under the obfuscated names SplashActivity uses) ColorParticleInitializer.
package org.andengine.c.b.b;

public class e {
	public e(final float pRed, final float pGreen, final float pBlue) {
	}
}
