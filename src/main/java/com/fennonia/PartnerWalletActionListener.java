/*
 * Carries out the choice made in the partner wallet dialog; packageName is the wallet app and
 * response is the server data behind the dialog. LATER opens the withdraw action mode, LAUNCH
 * starts the wallet app if it is installed, INSTALL opens its store page and asks the session to
 * watch for the install, and SEND opens invite friends. CONNECT starts wallet authorization
 * through the Coinbase SDK when the response carries its scheme and path, and otherwise opens
 * "oauth_url" in a browser.
 */
package com.fennonia;

import android.content.Intent;
import android.net.Uri;

import com.coinbase.android.sdk.OAuth;
import com.fennonia.dialog.PartnerWalletAction;
import com.fennonia.dialog.PartnerWalletDialog;
import com.fennonia.dialog.PartnerWalletListener;
import com.splunk.mint.Mint;

import org.json.JSONException;
import org.json.JSONObject;

class PartnerWalletActionListener extends PartnerWalletListener {
	final MainMenuActivity activity;
	final String packageName;
	final JSONObject response;
	/**
	 * dialog2 is the dialog that each action closes.
	 */
	final PartnerWalletDialog dialog2;
	
	PartnerWalletActionListener(MainMenuActivity activity, PartnerWalletDialog dialog, String packageName, JSONObject response, PartnerWalletDialog dialog2)
	{
		// PartnerWalletListener's constructor takes the dialog it listens to.
		super(dialog);
		this.activity = activity;
		this.packageName = packageName;
		this.response = response;
		this.dialog2 = dialog2;
	}
	
	@Override
	public void onAction(PartnerWalletAction action) {
		switch (action) {
		case LATER:
			dialog2.dismiss();
			activity.actionMode = activity
					.startActionMode(new WithdrawActionMode(activity));
			break;
		case LAUNCH:
			Intent launchIntent = activity.getPackageManager()
					.getLaunchIntentForPackage(packageName);
			if (launchIntent != null) {
				activity.startActivity(launchIntent);
			}
			dialog2.dismiss();
			break;
		case INSTALL:
			String url = "market://details?id=" + packageName;
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// If no app handles market links, startActivity throws, no install is watched and the
			// withdraw action mode opens instead.
			try {
				activity.startActivity(i);
				AppSession.getInstance().watchWalletInstall(packageName, response);
			} catch (Exception e) {
				activity.actionMode = activity
						.startActionMode(new WithdrawActionMode(activity));
			}
			dialog2.dismiss();
			break;
		case SEND:
			activity.loadInviteFriends();
			dialog2.dismiss();
			break;
		case CONNECT:
			try {
				if (response.has("coinbase_ouath_scheme_and_path")) {
					try {
						// Any failure in the SDK path is logged to Mint, and the dialog is
						// dismissed anyway.
						String oAuthScheme = response.getString("coinbase_ouath_scheme_and_path");
						String alias = "user addresses";
						String clientId = response.getString("client_id");
			            OAuth.beginAuthorization(activity, clientId, alias, oAuthScheme, null);
			        } catch (Exception e) {
			        	Mint.logException(e);
			        }
					dialog2.dismiss();
				} else {
					// Without the SDK key, "oauth_url" must be present. If it is missing, the
					// outer catch logs the error and the dialog stays open.
					String oAuthUrl = response.getString("oauth_url");
					Intent urlIntent = new Intent(Intent.ACTION_VIEW);
					urlIntent.setData(Uri.parse(oAuthUrl));
					activity.startActivity(urlIntent);
					dialog2.dismiss();
				}
			} catch (JSONException e) {
				Mint.logException(e);
			}
		}
	}
}
