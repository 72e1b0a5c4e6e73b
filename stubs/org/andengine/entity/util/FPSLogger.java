// Stands in for AndEngine GLES2 (org.andengine, under the obfuscated names SplashActivity uses) FPSLogger.
package org.andengine.c.f;

public class c_2 {
}
