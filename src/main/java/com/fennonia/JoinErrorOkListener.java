/*
 * OK-button handler for the join-error dialog built by JoinTournamentCallback. For an
 * "INSUFFICIENT_FUNDS" code it stores the balance sent with the error in the session user object,
 * refreshes the balance and shows the insufficient-funds screen with the entry fee. For every code
 * it then cancels the dialog.
 */
package com.fennonia;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.json.JSONException;
import org.json.JSONObject;

class JoinErrorOkListener implements DialogInterface.OnClickListener
{
	final JoinTournamentCallback outer;
	final String errorCode;
	final Object accountBalance;
	final AlertDialog dialog;

	JoinErrorOkListener(JoinTournamentCallback outer, String errorCode, Object accountBalance, AlertDialog dialog)
	{
		this.outer = outer;
		this.errorCode = errorCode;
		this.accountBalance = accountBalance;
		this.dialog = dialog;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		if(this.errorCode.compareTo("INSUFFICIENT_FUNDS") == 0)
		{
			try
			{
				JSONObject userObject = AppSession.getInstance().getUserObject();
				// For this code the error payload is the balance, and the cast requires it to be a
				// String.
				userObject.put("btc_account_balance", (String)this.accountBalance);
				AppSession.getInstance().fetchBtcBalance(this.outer.activity);
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
			// This runs even when the put above failed. For example, an entry fee of 0.5 is passed
			// as "0.5".
			this.outer.activity.showInsufficientFunds(Double.valueOf(this.outer.entryFee).toString());
		}
		
		this.dialog.cancel();
	}
}
