// Stands in for AndEngine GLES2's ExpireParticleInitializer, as SplashActivity uses it.
package org.andengine.entity.particle.initializer;

public class ExpireParticleInitializer {
	public ExpireParticleInitializer(final float pLifeTime) {
	}
}
