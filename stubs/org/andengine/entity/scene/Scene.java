// Stands in for AndEngine GLES2 (org.andengine, under the obfuscated names SplashActivity uses) Scene. Nothing is drawn.
package org.andengine.c.c;

public class e {
	private final org.andengine.c.c.a.a background = new org.andengine.c.c.a.a();

	// getBackground
	public org.andengine.c.c.a.a S() {
		return background;
	}

	// attachChild
	public void b(final Object pEntity) {
	}
}
