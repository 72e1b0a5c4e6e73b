// Stands in for AndEngine GLES1 (org.anddev.andengine) FillResolutionPolicy. Nothing is drawn.
package org.anddev.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
