/*
 * Handles the balance-update broadcast. It parses the JSON string held in the com.parse.Data extra
 * and writes its btc_account_balance into the session user object. It then asks the session to
 * refresh the balance for the activity. Any failure, such as a missing extra or field, is printed
 * and the broadcast is dropped.
 */
package com.fennonia.coincrush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fennonia.AppSession;

import org.json.JSONObject;

class AccountBalanceReceiver extends BroadcastReceiver {

	private final HeadToHeadGameActivity activity;
	
	AccountBalanceReceiver(HeadToHeadGameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			if(intent.getAction().compareTo("com.fennonia.UPDATE_ACCOUNT_BALANCE") == 0) {
				JSONObject parseData    = new JSONObject(intent.getExtras().getString("com.parse.Data"));
				String accountBalance = parseData.getString("btc_account_balance");
				AppSession.getInstance().getUserObject().put("btc_account_balance", accountBalance);
				AppSession.getInstance().fetchBtcBalance(activity);
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
}
