/*
 * Finishes the activity whenever the join error alert is dismissed, whether by OK or in any other
 * way.
 */
package com.fennonia.coincrush;

import android.content.DialogInterface;

class JoinErrorDismissListener implements DialogInterface.OnDismissListener {
	private final JoinTournamentCallback parent;
	
	JoinErrorDismissListener(JoinTournamentCallback parent) {
		this.parent = parent;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		parent.activity.finish();
	}
}
