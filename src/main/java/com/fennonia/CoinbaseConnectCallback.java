/*
 * Handles the server reply to an account connection check. When the reply has a connected field
 * that reads true in any letter case, it marks the activity's cachedAccount as connected and
 * launches the game with it. Other replies, and every error, leave the screen as it is.
 */
package com.fennonia;

import android.app.Activity;

import com.fennonia.api.ApiCallback;
import com.splunk.mint.Mint;

import org.json.JSONException;
import org.json.JSONObject;

class CoinbaseConnectCallback extends ApiCallback{
	final MainMenuActivity activity;

	CoinbaseConnectCallback(MainMenuActivity activity, Activity context)
	{
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject data) {
		// check if the account is connected
		try {
            if (data.has("connected") && data.getString("connected").equalsIgnoreCase("true")) {
                // Posting with runOnUiThread makes the account update and the game launch run on
                // the UI thread, whatever thread delivers the callback.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // cachedAccount has to be set before this reply arrives, or the put
                            // fails on a null reference.
                            activity.cachedAccount.put("connected", "true");
                            activity.launchGame(activity.cachedAccount);
                        } catch (JSONException e) {
                            Mint.logException(e);
                        }
                    }
                });
            }
        } catch (Exception e) {

        }
	}

	@Override
	public void onError(String code, String errorMessage, Object data) {
	}
}
