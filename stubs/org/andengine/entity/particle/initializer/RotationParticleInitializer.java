// Stands in for AndEngine GLES2's RotationParticleInitializer, as SplashActivity uses it.
package org.andengine.entity.particle.initializer;

public class RotationParticleInitializer {
	public RotationParticleInitializer(final float pMin, final float pMax) {
	}
}
