package com.fennonia.coincrush;

/**
 * Posted with a delay to refresh the receiver's activity account details.
 */
class TournamentRefreshRunnable implements Runnable {

	private final TournamentMessageReceiver parent;

	TournamentRefreshRunnable(TournamentMessageReceiver parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.activity.updateBadge();
	}
}
