// Stands in for AndEngine GLES1 (org.anddev.andengine) RenderSurfaceView, for layouts: an empty
// view, since nothing is drawn.
package org.anddev.andengine.opengl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class RenderSurfaceView extends View {
	public RenderSurfaceView(final Context pContext, final AttributeSet pAttrs) {
		super(pContext, pAttrs);
	}
}
