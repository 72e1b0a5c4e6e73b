// Stands in for AndEngine GLES2 (org.andengine, under the obfuscated names SplashActivity uses) RotationParticleInitializer.
package org.andengine.c.b.b;

public class h {
	public h(final float pMin, final float pMax) {
	}
}
