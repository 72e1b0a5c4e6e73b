// Stands in for AndEngine GLES1 (org.anddev.andengine) IEntity.
package org.anddev.andengine.entity;

public interface IEntity {
	int getZIndex();

	void onUpdate(float pSecondsElapsed);
}
