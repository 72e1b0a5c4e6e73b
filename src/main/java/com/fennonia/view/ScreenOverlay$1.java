package com.fennonia.view;

import com.pusher.client.connection.ConnectionEventListener;
import com.pusher.client.connection.ConnectionStateChange;

//Anonymous class compiled from: ScreenOverlay
class ScreenOverlay$1 implements ConnectionEventListener {
	final ScreenOverlay overlay;

	ScreenOverlay$1(ScreenOverlay overlay) {
		this.overlay = overlay;
	}

	@Override
	public void onConnectionStateChange(final ConnectionStateChange result) {
		overlay.status = result.getCurrentState().toString();
	}

	@Override
	public void onError(final String message, final String code, final Exception e) {
		overlay.lastError = message;
	}
}
