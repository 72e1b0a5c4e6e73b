// Stands in for AndEngine GLES2's Engine, as SplashActivity uses it. It renders nothing; the texture and buffer managers are plain objects.
package org.andengine.engine;

import org.andengine.engine.options.EngineOptions;

public class Engine {
	private final Object textureManager = new Object();
	private final Object vertexBufferObjectManager = new Object();

	public Engine(final EngineOptions pEngineOptions) {
	}

	public Object getTextureManager() {
		return textureManager;
	}

	public Object getVertexBufferObjectManager() {
		return vertexBufferObjectManager;
	}

	// nothing is updated
	public void registerUpdateHandler(final Object pUpdateHandler) {
	}
}
