/*
 * Handles a balance-update broadcast by copying the btc_account_balance string from its
 * com.parse.Data JSON extra into AppSession's user object, then calling AppSession's
 * fetchBtcBalance with the owning MainMenuActivity.
 */
package com.fennonia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

class AccountBalanceReceiver extends BroadcastReceiver
{
	final MainMenuActivity activity;

	AccountBalanceReceiver(MainMenuActivity activity)
	{
		super();
		this.activity = activity;
	}

	/**
	 * Same balance update as the deposit receiver, but with no toast. Any exception is printed and
	 * ignored.
	 */
	public void onReceive(Context context, Intent intent)
	{
		try
		{
			// compareTo returning 0 requires an exact action match; a null action throws and is
			// swallowed by the catch below.
			if(intent.getAction().compareTo("com.fennonia.UPDATE_ACCOUNT_BALANCE") == 0)
			{
				JSONObject notificationData = new JSONObject(intent.getExtras().getString("com.parse.Data"));
				String newBalance = notificationData.getString("btc_account_balance");
				
				JSONObject userObject = AppSession.getInstance().getUserObject();
				userObject.put("btc_account_balance", newBalance);
				
				AppSession.getInstance().fetchBtcBalance(activity);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
