// Stands in for AndEngine GLES2 (org.andengine, under the obfuscated names SplashActivity uses) AccelerationParticleInitializer.
package org.andengine.c.b.b;

public class a_2 {
	public a_2(final float pX, final float pY) {
	}
}
