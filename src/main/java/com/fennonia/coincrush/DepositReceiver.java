/*
 * Handles the deposit broadcast. It parses the JSON in the com.parse.Data extra, stores its
 * btc_account_balance in the session user object and refreshes the balance. It then shows a long
 * toast built from the btc_received value. Exceptions are printed and swallowed.
 */
package com.fennonia.coincrush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.fennonia.AppSession;
import com.fennonia.StringIds;

import org.json.JSONObject;

class DepositReceiver extends BroadcastReceiver {

	private final HeadToHeadGameActivity activity;

	DepositReceiver(HeadToHeadGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		try {

			if(intent.getAction().compareTo("com.fennonia.RECEIVED_DEPOSIT") == 0) {
				JSONObject parseData    = new JSONObject(intent.getExtras().getString("com.parse.Data"));
				String accountBalance = parseData.getString("btc_account_balance");
				AppSession.getInstance().getUserObject().put("btc_account_balance", accountBalance);
				AppSession.getInstance().fetchBtcBalance(activity);

				// If btc_received is missing, the new balance has already been stored but the
				// toast is skipped.
				String deposit = parseData.getString("btc_received");
				Toast.makeText(activity.getBaseContext(), String.format(activity.getResources().getString(StringIds.btc_received_toast), deposit), Toast.LENGTH_LONG).show();
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
}
