/*
 * Handles the enter button of the head-to-head dialog by checking the user's balance against the
 * challenge's entry fee. If funds fall short, it shows an alert with the balance, the shortfall
 * and the fee. Otherwise it stores the challenge metadata as the dialog's result and dismisses the
 * dialog, so ChallengeDismissListener passes that metadata to the challenge callback.
 */
package com.fennonia.core;

import android.app.AlertDialog;
import android.view.View;

import com.fennonia.AppSession;
import com.fennonia.StringIds;

import org.json.JSONException;

class EnterChallengeClickListener implements View.OnClickListener {
	private final HeadToHeadShowListener headToHeadShowListener;

	EnterChallengeClickListener(HeadToHeadShowListener headToHeadShowListener) {
		this.headToHeadShowListener = headToHeadShowListener;
	}

	@Override
	public void onClick(View view) {
		try {
			// The balance is stored as a string on the session's user object and parsed here,
			// while entry_fee is read with getDouble, which also accepts a numeric string.
			Double btc_balance = Double.parseDouble(AppSession.getInstance().getUserObject().getString("btc_account_balance"));
			Double entry_fee = headToHeadShowListener.metadata.getDouble("entry_fee");
			// A fee equal to the balance is allowed. For example, a balance of 0.25 and a fee of
			// 0.5 give a shortfall of 0.25, shown through formatBtc as "0.25".
			if (entry_fee > btc_balance) {
				Double shortfall = entry_fee - btc_balance;
				final String shortfall_formatted = NotificationHelper.formatBtc(shortfall);
				new AlertDialog.Builder(headToHeadShowListener.activity)
		        .setIcon(android.R.drawable.ic_dialog_alert)
		        .setTitle(StringIds.insufficient_funds_title)
		        .setMessage(String.format(headToHeadShowListener.activity.getResources().getString(StringIds.insufficient_funds_message), NotificationHelper.formatBtc(btc_balance), shortfall_formatted, NotificationHelper.formatBtc(entry_fee)))
		        .setPositiveButton(StringIds.ok, new InsufficientFundsOkListener(this))
		        .show();
			} else {
				headToHeadShowListener.headToHeadDialog.setResult(headToHeadShowListener.metadata);
				headToHeadShowListener.headToHeadDialog.dismiss();
			}
		} catch (final NumberFormatException e) {
			// An unparseable balance or a missing key only prints a stack trace; the head-to-head
			// dialog stays open.
			e.printStackTrace();
		} catch (final JSONException e) {
			e.printStackTrace();
		}
	}
}
