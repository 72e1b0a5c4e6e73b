// Stands in for AndEngine GLES2 (org.andengine, under the obfuscated names SplashActivity uses) Engine. It renders nothing; the texture and buffer managers are plain objects.
package org.andengine.b;

public class a_2 {
	private final Object textureManager = new Object();
	private final Object vertexBufferObjectManager = new Object();

	public a_2(final org.andengine.b.c.c_2 pEngineOptions) {
	}

	// getTextureManager
	public Object h() {
		return textureManager;
	}

	// getVertexBufferObjectManager
	public Object g() {
		return vertexBufferObjectManager;
	}

	// registerUpdateHandler: nothing is updated
	public void a(final Object pUpdateHandler) {
	}
}
