package com.fennonia.view;

import com.d.a.b.b_2;
import com.d.a.b.d;

//Anonymous class compiled from: ScreenOverlay
class ScreenOverlay$1 implements b_2 {
	final ScreenOverlay overlay;

	ScreenOverlay$1(ScreenOverlay overlay) {
		this.overlay = overlay;
	}

	@Override
	public void a(final d result) {
		overlay.status = result.a().toString();
	}

	@Override
	public void a(final String message, final String code, final Exception e) {
		overlay.lastError = message;
	}
}
