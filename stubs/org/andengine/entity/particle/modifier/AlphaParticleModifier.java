// Stands in for AndEngine GLES2 (org.andengine, under the obfuscated names SplashActivity uses) AlphaParticleModifier.
package org.andengine.c.b.c;

public class a_2 {
	public a_2(final float pFromTime, final float pToTime, final float pFromAlpha, final float pToAlpha) {
	}
}
