package com.fennonia.coincrush;

/**
 * Runnable form of updateBadge, so it can be posted to a handler.
 */
class RefreshDetailsRunnable implements Runnable {

	private final HeadToHeadGameActivity activity;

	RefreshDetailsRunnable(HeadToHeadGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.updateBadge();
	}
}
