/*
 * Handles the reply to a bitcoin transfer to a partner. Both handlers first hide the UI blocker
 * and clear claimInProgress, so a new claim can start whatever happens next. Success refreshes the
 * balance and shows the server's "confirmation" text in an OK dialog. Error shows the error
 * message with its HTML stripped, but only when both the code and the message are present.
 */
package com.fennonia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.fennonia.api.ApiCallback;
import com.splunk.mint.Mint;

import org.json.JSONObject;

class PartnerTransferCallback extends ApiCallback{
	final MainMenuActivity activity;
	
	PartnerTransferCallback(MainMenuActivity activity,Activity context)
	{
		super(context);
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(JSONObject json) {
		activity.setUiBlockerVisible(false);
		activity.claimInProgress = false;
		// The refresh happens before the dialog is built, so it runs even when "confirmation" is
		// missing.
		AppSession.getInstance().fetchBtcBalance(activity);

		try {
			final AlertDialog alertDialog = new AlertDialog.Builder(activity)
					.create();
			alertDialog.setTitle(activity
					.getResources()
					.getString(
							StringIds.transfer_to_partner_title));
			// If "confirmation" is missing, the exception goes to Mint.logException and no dialog
			// appears.
			alertDialog.setMessage(json.getString("confirmation"));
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
		} catch (Exception e) {
			Mint.logException(e);
		}
	}

	@Override
	public void onError(String code, String errMessage, Object data) {
		activity.setUiBlockerVisible(false);
		activity.claimInProgress = false;
		// With a null code or a null message the error passes silently, apart from the resets
		// above.
		if (code != null && errMessage != null) {
			final AlertDialog alertDialog = new AlertDialog.Builder(activity)
					.create();
			alertDialog
					.setTitle(activity
							.getResources()
							.getString(
									StringIds.err_title_send_bitcoin_to_partner));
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
