/*
 * Calls updateBadge on the receiver's activity. TournamentMessageReceiver posts it 200 ms after a
 * challenge message.
 */
package com.fennonia.coincrush;

class ChallengeBadgeRunnable implements Runnable {

	private final TournamentMessageReceiver parent;

	ChallengeBadgeRunnable(TournamentMessageReceiver parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.activity.updateBadge();
	}
}
