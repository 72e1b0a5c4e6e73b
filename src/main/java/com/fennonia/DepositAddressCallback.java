/*
 * Handles the reply to a deposit address request. On success it opens the deposit funds action
 * mode on the UI thread and keeps it in the activity's actionMode. On error it shows a dialog with
 * the server message. An error that lacks either a code or a message is dropped with no dialog.
 */
package com.fennonia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.fennonia.api.ApiCallback;

import org.json.JSONObject;

class DepositAddressCallback extends ApiCallback{
	final MainMenuActivity activity;
	
	DepositAddressCallback(MainMenuActivity activity,Activity context)
	{
		super(context);
		this.activity = activity;
	}
	
	public void onSuccess(JSONObject responseObject) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// Storing the mode in actionMode lets the click listeners see that a mode is open,
				// because they check it for null before starting another.
				activity.actionMode = activity
				.startActionMode(new DepositFundsActionModeCallback(
						activity));
				
			}});
	}

	public void onError(String code, String errMessage, Object data) {
		if (code != null && errMessage != null) {
			final AlertDialog alertDialog = new AlertDialog.Builder(activity)
					.create();
			alertDialog
					.setTitle(activity
							.getResources()
							.getString(
									StringIds.err_title_assign_deposit_address));
			alertDialog
					.setMessage(android.text.Html.fromHtml(
									errMessage)
									.toString());
			alertDialog.setButton(
					AlertDialog.BUTTON_POSITIVE, "OK",
					new DialogInterface.OnClickListener() {
						public void onClick(
								DialogInterface dialog,
								int which) {
							alertDialog.cancel();
						}
					});
			alertDialog.show();
		}
	}
}
