// Stands in for AndEngine GLES2 (org.andengine, under the obfuscated names SplashActivity uses) FillResolutionPolicy.
package org.andengine.b.c.a;

public class b_2 {
}
