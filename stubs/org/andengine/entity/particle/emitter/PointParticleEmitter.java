// Stands in for AndEngine GLES2 (org.andengine, under the obfuscated names SplashActivity uses) PointParticleEmitter.
package org.andengine.c.b.a;

public class c_2 {
	public c_2(final float pCenterX, final float pCenterY) {
	}
}
