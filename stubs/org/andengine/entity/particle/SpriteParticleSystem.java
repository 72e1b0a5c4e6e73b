// Stands in for AndEngine GLES2 (org.andengine, under the obfuscated names SplashActivity uses) SpriteParticleSystem. No particle is ever emitted.
package org.andengine.c.b;

public class a_2 {
	public a_2(final org.andengine.c.b.a.c_2 pEmitter, final float pRateMin, final float pRateMax, final int pParticlesMaximum, final org.andengine.opengl.c.c.b_2 pTextureRegion, final Object pVertexBufferObjectManager) {
	}

	// setBlendFunction
	public void a(final int pBlendFunctionSource, final int pBlendFunctionDestination) {
	}

	// addParticleInitializer / addParticleModifier
	public void a(final Object pInitializerOrModifier) {
	}

	// setScaleCenter
	public void i(final float pX, final float pY) {
	}
}
