// Stands in for AndEngine GLES2's SpriteParticleSystem, as SplashActivity uses it. No particle is ever emitted.
package org.andengine.entity.particle;

import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.opengl.texture.region.TextureRegion;

public class SpriteParticleSystem {
	public SpriteParticleSystem(final PointParticleEmitter pEmitter, final float pRateMin, final float pRateMax, final int pParticlesMaximum, final TextureRegion pTextureRegion, final Object pVertexBufferObjectManager) {
	}

	public void setBlendFunction(final int pBlendFunctionSource, final int pBlendFunctionDestination) {
	}

	/**
	 * Initializers and modifiers are dropped; AndEngine applies them to each particle.
	 */
	public void addParticleInitializer(final Object pParticleInitializer) {
	}

	public void addParticleModifier(final Object pParticleModifier) {
	}

	public void setScaleCenter(final float pX, final float pY) {
	}
}
