/*
 * Closes the tournament results dialog on click by dismissing the dialog held in the
 * TournamentResultsShowListener it was given, which then runs that dialog's EmptyDismissListener.
 */
package com.fennonia.core;

import android.view.View;

class DismissResultsButtonListener implements View.OnClickListener {
	private final TournamentResultsShowListener tournamentResultsShowListener;

	DismissResultsButtonListener(TournamentResultsShowListener tournamentResultsShowListener) {
		this.tournamentResultsShowListener = tournamentResultsShowListener;
	}

	@Override
	public void onClick(View view) {
		tournamentResultsShowListener.dialog.dismiss();
	}
}
