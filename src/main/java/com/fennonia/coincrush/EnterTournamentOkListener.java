/*
 * OK handler for the enter-tournament error alert. For INSUFFICIENT_FUNDS, the extra data is taken
 * as the new balance string, stored and refreshed, and the activity finishes with result code 100.
 * Every status then cancels the alert.
 */
package com.fennonia.coincrush;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.fennonia.AppSession;

import org.json.JSONException;

class EnterTournamentOkListener implements DialogInterface.OnClickListener {
	private final String status;
	private final Object data;
	private final AlertDialog dialog;
	private final EnterTournamentCallback parent;

	EnterTournamentOkListener(EnterTournamentCallback parent, String status, Object data, AlertDialog dialog) {
		this.parent = parent;
		this.status = status;
		this.data = data;
		this.dialog = dialog;		
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(status.compareTo("INSUFFICIENT_FUNDS") == 0) {

			try {
				// A JSON failure here is printed, and the activity still finishes.
				AppSession.getInstance().getUserObject().put("btc_account_balance", (String)data);
				AppSession.getInstance().fetchBtcBalance(parent.activity);
			}
			catch (JSONException e) {
				e.printStackTrace();
			}
			parent.activity.setResult(100);
			parent.activity.finish();
		}
		this.dialog.cancel();
	}
}
