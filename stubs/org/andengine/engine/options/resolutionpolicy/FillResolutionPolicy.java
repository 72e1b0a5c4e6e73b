// Stands in for AndEngine GLES2's FillResolutionPolicy, as SplashActivity uses it.
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
