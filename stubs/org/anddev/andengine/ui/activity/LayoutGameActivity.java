// Stands in for AndEngine GLES1 (org.anddev.andengine) LayoutGameActivity: the content view is the
// subclass's layout. The render surface is not looked up, since nothing is drawn.
package org.anddev.andengine.ui.activity;

public abstract class LayoutGameActivity extends BaseGameActivity {
	protected abstract int getLayoutID();

	protected abstract int getRenderSurfaceViewID();

	@Override
	protected void onSetContentView() {
		super.setContentView(this.getLayoutID());
	}
}
