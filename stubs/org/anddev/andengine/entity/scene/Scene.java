// Stands in for AndEngine GLES1 (org.anddev.andengine) Scene. Nothing is drawn. onSceneTouchEvent
// (called by whatever delivers touches) gives a touch to the top-most registered touch area under
// the point (highest z index, then the latest registered), in the area's local coordinates. With
// touch area binding on, the area that took the down event also gets the following moves and the
// up, wherever they are.
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final List<Sprite> mTouchAreas = Collections.synchronizedList(new ArrayList<Sprite>());
	private boolean mTouchAreaBindingEnabled = false;
	private Sprite mBoundTouchArea = null;

	public void setTouchAreaBindingEnabled(final boolean pTouchAreaBindingEnabled) {
		this.mTouchAreaBindingEnabled = pTouchAreaBindingEnabled;
	}

	public void registerTouchArea(final Sprite pTouchArea) {
		this.mTouchAreas.add(pTouchArea);
	}

	public void unregisterTouchArea(final Sprite pTouchArea) {
		this.mTouchAreas.remove(pTouchArea);
	}

	public void sortChildren() {
		synchronized(this.mChildren) {
			Collections.sort(this.mChildren, new Comparator<IEntity>() {
				@Override
				public int compare(final IEntity pA, final IEntity pB) {
					return pA.getZIndex() - pB.getZIndex();
				}
			});
		}
	}

	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final float x = pSceneTouchEvent.getX();
		final float y = pSceneTouchEvent.getY();
		Sprite area = null;
		if(this.mTouchAreaBindingEnabled && pSceneTouchEvent.getAction() != TouchEvent.ACTION_DOWN) {
			area = this.mBoundTouchArea;
		}
		if(area == null) {
			synchronized(this.mTouchAreas) {
				for(final Sprite candidate : this.mTouchAreas) {
					if(candidate.contains(x, y) && (area == null || candidate.getZIndex() >= area.getZIndex())) {
						area = candidate;
					}
				}
			}
		}
		if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
			this.mBoundTouchArea = area;
		} else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
			this.mBoundTouchArea = null;
		}
		if(area == null) {
			return false;
		}
		return area.onAreaTouched(pSceneTouchEvent, x - area.getX(), y - area.getY());
	}
}
