// Stands in for AndEngine GLES2's scene Background, as SplashActivity uses it.
package org.andengine.entity.scene.background;

import org.andengine.util.adt.color.Color;

public class Background {
	// nothing is drawn
	public void setColor(final Color pColor) {
	}
}
