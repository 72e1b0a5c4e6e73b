// Stands in for AndEngine GLES2's FPSLogger, as SplashActivity uses it.
package org.andengine.entity.util;

public class FPSLogger {
}
