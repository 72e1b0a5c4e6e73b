// Stands in for AndEngine GLES2's Color, as SplashActivity uses it.
package org.andengine.util.adt.color;

public class Color {
	public static final Color BLACK = new Color();
}
