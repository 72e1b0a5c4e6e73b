// Stands in for AndEngine GLES2 (org.andengine, under the obfuscated names SplashActivity uses) VelocityParticleInitializer.
package org.andengine.c.b.b;

public class i {
	public i(final float pMinX, final float pMaxX, final float pMinY, final float pMaxY) {
	}
}
