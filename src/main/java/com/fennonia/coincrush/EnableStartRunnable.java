package com.fennonia.coincrush;

/**
 * Sets canStart, which PracticeClickListener checks before practice setup.
 */
class EnableStartRunnable implements Runnable {

	private final HeadToHeadGameActivity activity;

	EnableStartRunnable(HeadToHeadGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.canStart = true;
	}
}
