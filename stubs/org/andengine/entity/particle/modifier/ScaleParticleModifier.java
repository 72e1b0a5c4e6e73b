// Stands in for AndEngine GLES2 (org.andengine, under the obfuscated names SplashActivity uses) ScaleParticleModifier.
package org.andengine.c.b.c;

public class g {
	public g(final float pFromTime, final float pToTime, final float pFromScale, final float pToScale) {
	}
}
