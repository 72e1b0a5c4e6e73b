// Stands in for AndEngine GLES1 (org.anddev.andengine) Camera. Nothing is drawn, so it keeps nothing.
package org.anddev.andengine.engine.camera;

public class Camera {
	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
	}
}
