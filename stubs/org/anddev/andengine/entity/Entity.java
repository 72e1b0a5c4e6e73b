// Stands in for AndEngine GLES1 (org.anddev.andengine) Entity and its shape subclasses in one: it
// keeps position, size, visibility, z index, scale, rotation, children and entity modifiers.
// Nothing is drawn. Lists are synchronized, since the game changes entities from several threads.
// onUpdate (the engine's update thread, attached entities only) applies the modifiers, then
// updates the children.
package org.anddev.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.anddev.andengine.entity.modifier.IEntityModifier;

public class Entity implements IEntity {
	private volatile float mX;
	private volatile float mY;
	private volatile float mWidth;
	private volatile float mHeight;
	private volatile boolean mVisible = true;
	private volatile int mZIndex = 0;
	private volatile float mScale = 1;
	private volatile float mRotation = 0;
	protected final List<IEntity> mChildren = Collections.synchronizedList(new ArrayList<IEntity>());
	private final List<IEntityModifier> mEntityModifiers = Collections.synchronizedList(new ArrayList<IEntityModifier>());

	public Entity() {
	}

	public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public synchronized void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public void setWidth(final float pWidth) {
		this.mWidth = pWidth;
	}

	public void setVisible(final boolean pVisible) {
		this.mVisible = pVisible;
	}

	@Override
	public int getZIndex() {
		return this.mZIndex;
	}

	public void setZIndex(final int pZIndex) {
		this.mZIndex = pZIndex;
	}

	public void setScale(final float pScale) {
		this.mScale = pScale;
	}

	public void setRotation(final float pRotation) {
		this.mRotation = pRotation;
	}

	public void attachChild(final IEntity pEntity) {
		this.mChildren.add(pEntity);
	}

	public boolean detachChild(final IEntity pEntity) {
		return this.mChildren.remove(pEntity);
	}

	public List<IEntity> getChildren() {
		synchronized(this.mChildren) {
			return new ArrayList<IEntity>(this.mChildren);
		}
	}

	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		this.mEntityModifiers.add(pEntityModifier);
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		final ArrayList<IEntityModifier> modifiers;
		synchronized(this.mEntityModifiers) {
			modifiers = new ArrayList<IEntityModifier>(this.mEntityModifiers);
			this.mEntityModifiers.clear();
		}
		for(final IEntityModifier modifier : modifiers) {
			modifier.onUpdate(pSecondsElapsed, this);
		}
		for(final IEntity child : this.getChildren()) {
			child.onUpdate(pSecondsElapsed);
		}
	}
}
