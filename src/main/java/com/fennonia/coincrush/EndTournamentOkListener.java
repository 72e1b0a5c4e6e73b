/*
 * OK handler for the end-tournament error alert. It cancels the stored alert, then finishes the
 * activity owned by the callback that built it.
 */
package com.fennonia.coincrush;

import android.app.AlertDialog;
import android.content.DialogInterface;

class EndTournamentOkListener implements DialogInterface.OnClickListener {

	private final AlertDialog dialog;
	private final EndTournamentCallback parent;
	
	EndTournamentOkListener(EndTournamentCallback parent, AlertDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;		
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.dialog.cancel();
    	parent.activity.finish();
	}
}
