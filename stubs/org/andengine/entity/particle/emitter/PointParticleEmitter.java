// Stands in for AndEngine GLES2's PointParticleEmitter, as SplashActivity uses it.
package org.andengine.entity.particle.emitter;

public class PointParticleEmitter {
	public PointParticleEmitter(final float pCenterX, final float pCenterY) {
	}
}
