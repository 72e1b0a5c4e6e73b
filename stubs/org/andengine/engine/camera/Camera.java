// Stands in for AndEngine GLES2's Camera, as SplashActivity uses it. Nothing is drawn, so it keeps nothing.
package org.andengine.engine.camera;

public class Camera {
	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
	}
}
