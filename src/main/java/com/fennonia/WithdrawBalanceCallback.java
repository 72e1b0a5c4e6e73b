/*
 * Receives the available-funds reply for the withdraw panel. Both outcomes hide the UI blocker
 * first. On success the "available_funds" string is parsed as a double and shown through
 * NotificationHelper.formatBtc. Errors are only logged.
 */
package com.fennonia;

import android.app.Activity;
import android.util.Log;
import android.widget.TextView;

import com.fennonia.api.ApiCallback;
import com.fennonia.core.NotificationHelper;

import org.json.JSONException;
import org.json.JSONObject;

class WithdrawBalanceCallback extends ApiCallback {

	final WithdrawActionMode parent;

	WithdrawBalanceCallback(WithdrawActionMode parent, Activity activity) { 
		super(activity);
		this.parent = parent;
	}

	@Override
	public void onSuccess(JSONObject data) {
		parent.activity.setUiBlockerVisible(false);
		try {
			
			double amt = Double.valueOf(data.getString("available_funds"));
			String amtText= NotificationHelper.formatBtc(amt);
			
			((TextView) parent.activity.findViewById(ViewIds.available_balance)).setText(amtText);
			
		} catch (JSONException e) {
			// A missing key leaves the balance field blank, as set in onCreateActionMode.
			Log.e("api_error", e.getMessage());
		}
	}

	@Override
	public void onError(String errorCode, String errorMessage, Object data) {
		parent.activity.setUiBlockerVisible(false);
		if (errorMessage != null) {
			Log.e("MainMenuActivity", errorMessage);
		}
	}
}
