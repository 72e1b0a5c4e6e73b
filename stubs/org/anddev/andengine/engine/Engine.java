// Stands in for AndEngine GLES1 (org.anddev.andengine) Engine. It draws nothing. Its thread,
// named "UpdateThread", runs every queued runnable in the order posted and then updates the scene
// (about every 16 ms), which applies the entities' modifiers.
package org.anddev.andengine.engine;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.TextureManager;

public class Engine {
	private final TextureManager mTextureManager = new TextureManager();
	private final LinkedBlockingQueue<Runnable> mRunnables = new LinkedBlockingQueue<Runnable>();
	private volatile Scene mScene;
	private final Thread mUpdateThread;

	public Engine(final EngineOptions pEngineOptions) {
		this.mUpdateThread = new Thread(new Runnable() {
			@Override
			public void run() {
				long last = System.nanoTime();
				try {
					while(true) {
						Runnable runnable = Engine.this.mRunnables.poll(16, TimeUnit.MILLISECONDS);
						while(runnable != null) {
							runnable.run();
							runnable = Engine.this.mRunnables.poll();
						}
						final long now = System.nanoTime();
						final Scene scene = Engine.this.mScene;
						if(scene != null) {
							scene.onUpdate((now - last) / 1e9f);
						}
						last = now;
					}
				} catch (final InterruptedException e) {
					// the engine is shut down
				}
			}
		}, "UpdateThread");
		this.mUpdateThread.setDaemon(true);
		this.mUpdateThread.start();
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mRunnables.add(pRunnable);
	}

	public void onLoadComplete(final Scene pScene) {
		this.mScene = pScene;
	}

	public void interruptUpdateThread() {
		this.mUpdateThread.interrupt();
	}
}
