// Stands in for AndEngine GLES2's ColorParticleModifier, as SplashActivity uses it.
package org.andengine.entity.particle.modifier;

public class ColorParticleModifier {
	public ColorParticleModifier(final float pFromTime, final float pToTime, final float pFromRed, final float pToRed, final float pFromGreen, final float pToGreen, final float pFromBlue, final float pToBlue) {
	}
}
