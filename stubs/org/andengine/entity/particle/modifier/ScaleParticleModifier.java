// Stands in for AndEngine GLES2's ScaleParticleModifier, as SplashActivity uses it.
package org.andengine.entity.particle.modifier;

public class ScaleParticleModifier {
	public ScaleParticleModifier(final float pFromTime, final float pToTime, final float pFromScale, final float pToScale) {
	}
}
