package com.fennonia.view;

import com.squareup.picasso.Callback;

//Anonymous class compiled from: ScreenOverlay
class ScreenOverlay$4 implements Callback {
	@Override
	public void onSuccess() {
		runnable.finish();
	}

	@Override
	public void onError() {
		overlay.view.postDelayed(runnable, 10);
	}

	final ScreenOverlay overlay;
	final RetryTask runnable;

	ScreenOverlay$4(ScreenOverlay screenOverlay, RetryTask task) {
		super();
		overlay = screenOverlay;
		runnable = task;
	}
}
