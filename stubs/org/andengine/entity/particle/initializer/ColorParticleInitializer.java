// Stands in for AndEngine GLES2's ColorParticleInitializer, as SplashActivity uses it.
package org.andengine.entity.particle.initializer;

public class ColorParticleInitializer {
	public ColorParticleInitializer(final float pRed, final float pGreen, final float pBlue) {
	}
}
