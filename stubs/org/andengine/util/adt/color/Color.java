// Stands in for AndEngine GLES2 (org.andengine, under the obfuscated names SplashActivity uses) Color (b = BLACK).
package org.andengine.e.a.a;

public class a_2 {
	public static final a_2 b = new a_2();
}
