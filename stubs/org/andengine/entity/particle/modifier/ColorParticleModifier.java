// Stands in for AndEngine GLES2 (org.andengine, under the obfuscated names SplashActivity uses) ColorParticleModifier.
package org.andengine.c.b.c;

public class e {
	public e(final float pFromTime, final float pToTime, final float pFromRed, final float pToRed, final float pFromGreen, final float pToGreen, final float pFromBlue, final float pToBlue) {
	}
}
