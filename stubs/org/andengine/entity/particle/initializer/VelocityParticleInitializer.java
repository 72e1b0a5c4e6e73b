// Stands in for AndEngine GLES2's VelocityParticleInitializer, as SplashActivity uses it.
package org.andengine.entity.particle.initializer;

public class VelocityParticleInitializer {
	public VelocityParticleInitializer(final float pMinX, final float pMaxX, final float pMinY, final float pMaxY) {
	}
}
