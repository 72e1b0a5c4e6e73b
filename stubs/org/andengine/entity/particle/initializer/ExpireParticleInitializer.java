// Stands in for AndEngine GLES2 (org.andengine, under the obfuscated names SplashActivity uses) ExpireParticleInitializer.
package org.andengine.c.b.b;

public class f {
	public f(final float pLifeTime) {
	}
}
