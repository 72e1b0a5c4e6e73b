/*
 * Broadcast receiver for deposit notifications. On the received-deposit action it parses the JSON
 * held in the intent's data extra, writes the new balance into the session's user object, asks the
 * session to fetch the balance again, and shows a long toast with the received amount. Any
 * failure, such as a missing extra or field, is printed and stops the steps that follow it.
 */
package com.fennonia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import org.json.JSONObject;

class DepositReceiver extends BroadcastReceiver
{
	final MainMenuActivity activity;

	DepositReceiver(MainMenuActivity activity)
	{
		super();
		this.activity = activity;
	}

	public void onReceive(Context context, Intent intent)
	{
		try
		{
			// compareTo returning 0 means an exact string match, so any other action is ignored.
			if(intent.getAction().compareTo("com.fennonia.RECEIVED_DEPOSIT") == 0)
			{
				JSONObject notificationData = new JSONObject(intent.getExtras().getString("com.parse.Data"));
				String newBalance = notificationData.getString("btc_account_balance");
				JSONObject userObject = AppSession.getInstance().getUserObject();
				userObject.put("btc_account_balance", newBalance);
				
				AppSession.getInstance().fetchBtcBalance(activity);
				
				String bitcoinDeposit = notificationData.getString("btc_received");
				Toast.makeText(activity.getBaseContext(), String.format(activity.getResources().getString(StringIds.btc_received_toast), bitcoinDeposit), Toast.LENGTH_LONG).show();
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
