/*
 * Handles the wallet button. When ServerApi.defaultScale is at least 1.0, it records a partner
 * wallet impression on the server while the UI is blocked. If the reply's native_banking field
 * reads true it opens the withdraw action mode, and otherwise it stores the reply as cachedAccount
 * and launches the game with it. Below that scale it opens the withdraw action mode directly.
 */
package com.fennonia;

import android.view.View;

import com.fennonia.api.ApiCallback;
import com.fennonia.api.ServerApi;

import org.json.JSONException;
import org.json.JSONObject;

class FreeWalletClickListener implements View.OnClickListener{
	final MainMenuActivity activity;

	FreeWalletClickListener(MainMenuActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View v) {
		if (ServerApi.defaultScale >= 1.0) {
			// claimInProgress ignores repeat taps until the request ends, and both callbacks clear
			// it and hide the blocker, so a failed request does not leave the button dead.
			if (!activity.claimInProgress) {
				activity.claimInProgress = true;
				activity.setUiBlockerVisible(true);
				ServerApi
				.recordPartnerWalletImpression(new ApiCallback(
						activity) {
					@Override
					public void onSuccess(JSONObject data) {
						activity.claimInProgress = false;
						activity.setUiBlockerVisible(false);
						try {
							Boolean useNativeClaim = Boolean
									.valueOf(data
											.getString("native_banking")
											.equalsIgnoreCase("true"));
							if (useNativeClaim) {
								activity.actionMode = activity
										.startActionMode(new WithdrawActionMode(
												activity));
							} else {
								activity.cachedAccount = data;
								activity.launchGame(data);
							}
						} catch (JSONException e) {
							// A reply with no native_banking field ends up here and gets the
							// withdraw action mode as well.
							activity.actionMode = activity
									.startActionMode(new WithdrawActionMode(
											activity));
						}

					}

					@Override
					public void onError(String code,
							String message, Object extraData) {
						activity.claimInProgress = false;
						activity.setUiBlockerVisible(false);
					}
				});
			}
		} else {
			activity.actionMode = activity
					.startActionMode(new WithdrawActionMode(activity));
		}
	}
}
