// Stands in for AndEngine GLES1 (org.anddev.andengine) IModifier.
package org.anddev.andengine.util.modifier;

public interface IModifier<T> {
	float onUpdate(float pSecondsElapsed, T pItem);
}
