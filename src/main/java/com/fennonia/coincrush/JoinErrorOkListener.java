/*
 * OK handler for the join error alert. It cancels the alert, then finishes the activity owned by
 * the join callback that created it.
 */
package com.fennonia.coincrush;

import android.app.AlertDialog;
import android.content.DialogInterface;

class JoinErrorOkListener implements DialogInterface.OnClickListener {

	private final AlertDialog dialog;
	private final JoinTournamentCallback parent;
	
	JoinErrorOkListener(JoinTournamentCallback parent, AlertDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;		
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.dialog.cancel();
    	parent.activity.finish();
	}
}
