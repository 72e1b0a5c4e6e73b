// Stands in for AndEngine GLES2 (org.andengine, under the obfuscated names SplashActivity uses) scene Background.
package org.andengine.c.c.a;

public class a {
	// setColor: nothing is drawn
	public void a(final org.andengine.e.a.a.a_2 pColor) {
	}
}
