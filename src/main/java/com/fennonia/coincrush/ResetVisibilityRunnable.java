/*
 * Hides and then re-shows the listener's container. ShowPostGameAnimationListener posts it 150 ms
 * into the slide-in.
 */
package com.fennonia.coincrush;

import android.view.View;

class ResetVisibilityRunnable implements Runnable {
	private final ShowPostGameAnimationListener parent;
	ResetVisibilityRunnable(ShowPostGameAnimationListener parent) {
		this.parent = parent;
	}
	@Override
	public void run() {
		parent.group.setVisibility(View.GONE);
		parent.group.setVisibility(View.VISIBLE);
	}
}
