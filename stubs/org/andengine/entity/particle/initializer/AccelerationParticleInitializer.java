// Stands in for AndEngine GLES2's AccelerationParticleInitializer, as SplashActivity uses it.
package org.andengine.entity.particle.initializer;

public class AccelerationParticleInitializer {
	public AccelerationParticleInitializer(final float pX, final float pY) {
	}
}
