// Stands in for AndEngine GLES2's AlphaParticleModifier, as SplashActivity uses it.
package org.andengine.entity.particle.modifier;

public class AlphaParticleModifier {
	public AlphaParticleModifier(final float pFromTime, final float pToTime, final float pFromAlpha, final float pToAlpha) {
	}
}
