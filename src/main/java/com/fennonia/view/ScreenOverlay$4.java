package com.fennonia.view;

import com.e.a.f;

//Anonymous class compiled from: ScreenOverlay
class ScreenOverlay$4 implements f {
	@Override
	public void a() {
		runnable.finish();
	}

	@Override
	public void b() {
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
