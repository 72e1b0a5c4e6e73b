// Stands in for AndEngine GLES2 (org.andengine, under the obfuscated names SplashActivity uses) Camera. Nothing is drawn, so it keeps nothing.
package org.andengine.b.a;

public class a_2 {
	public a_2(final float pX, final float pY, final float pWidth, final float pHeight) {
	}
}
