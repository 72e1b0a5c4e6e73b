/*
 * Handles the server reply to an enter-tournament request. Both outcomes clear joinRequested,
 * allow leaving and hide the UI blocker. On success it leaves practice mode, copies the player,
 * location and high-score values and drops the pending game. It then refreshes the balance and
 * calls onGameSetup. A typed error while resumed is routed by type to an updater screen, a web
 * view or an incentivized video ad. Any case left unhandled falls back to an alert.
 */
package com.fennonia.coincrush;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.util.Log;

import com.fennonia.AdColonyVideoAdActivity;
import com.fennonia.AppSession;
import com.fennonia.AppUpdaterActivity;
import com.fennonia.FlurryVideoAdActivity;
import com.fennonia.StringIds;
import com.fennonia.WebviewActivity;
import com.fennonia.api.ApiCallback;

import org.json.JSONException;
import org.json.JSONObject;

class EnterTournamentCallback extends ApiCallback {

	final HeadToHeadGameActivity activity;
	/**
	 * May be null. In that case the fallback alert leaves the head-to-head list untouched.
	 */
	private final String tournamentCode;

	EnterTournamentCallback(HeadToHeadGameActivity activity, Activity context, String tournamentCode) {
		super(context);
		this.activity = activity;
		this.tournamentCode = tournamentCode;
	}

	@Override
	public void onSuccess(JSONObject accountInfo) {

		activity.joinRequested = false;
		activity.canLeave = true;
		activity.setUiBlockerVisible(false);

		try {
			// Fields are set in order. A missing player_ic stops the block before client_location
			// and the high score are set, and before the pending game is removed. onGameSetup
			// still runs below.
			activity.practiceMode = false;
			activity.playerInstanceCode = accountInfo.getString("player_ic");
			activity.clientLocation = accountInfo.getString("client_location");

			try {
				// high_score may be fractional text. For example, "12.5" rounds to 13. A missing,
				// null or empty field gives 0.
				activity.highScore = (int)Math.round(Double.valueOf(accountInfo.getString("high_score")));
			}catch(JSONException | NumberFormatException e) {
				activity.highScore = 0;
			}
			// The pending game is keyed by tournament_ic from the reply, not by the tournamentCode
			// field.
			AppSession.getInstance().removePendingGame(accountInfo.getString("tournament_ic"));
		}
		catch (JSONException e) {
			e.printStackTrace();
		}

		AppSession.getInstance().fetchBtcBalance(activity);
		activity.onGameSetup();
	}

	@Override
	public void onError(String errorType, String errorMsg, Object obj) {

		activity.joinRequested = false;
		activity.canLeave = true;
		activity.setUiBlockerVisible(false);

		// A null error type, or an activity that is not resumed, shows nothing. The flags above
		// are still reset.
		if(errorType != null && activity.gameState == GameState.RESUMED) {

			// A branch clears this flag when it takes over the error. For the web view this
			// happens only after its JSON parses, so bad JSON falls through to the alert.
			boolean showDefaultErrorDialog = true;

			if(errorType.compareTo("INSTALL_APK") == 0) {
				// For INSTALL_APK the extra object is a JSON string, which is passed unparsed to
				// the updater screen.
				String json = (String)obj;
	    		Intent intent = new Intent(activity, AppUpdaterActivity.class);
	    		intent.putExtra("json_string", json);
	    		activity.startActivity(intent);
	    		showDefaultErrorDialog = false;
	    	}

			if(errorType.compareTo("LAUNCH_WEBVIEW") == 0) {

				try {
					// Here obj must be a JSON string with url and webview_title. The activity's
					// state is also saved into the intent.
					JSONObject webviewInfo = new JSONObject((String)obj);

		    		Intent intent = new Intent(activity, WebviewActivity.class);
		    		activity.saveToIntent(intent);
		    		intent.putExtra("url", webviewInfo.getString("url"));
		    		intent.putExtra("actionbar_title", webviewInfo.getString("webview_title"));
		    		activity.startActivity(intent);
		    		showDefaultErrorDialog = false;
				}
				catch (JSONException e) {
					e.printStackTrace();
				}
	    	}

			if(errorType.compareTo("DAILY_GAME_COUNT_EXCEEDED") == 0) {
				JSONObject profile = AppSession.getInstance().getProfileInfo();

				if(profile != null) {
					JSONObject vendorInfo = null;
					String vendor = null;
					String appId = null;
					String zoneId = null;
					Boolean videoInterstitalEnabled = false;
					
					try {
						vendorInfo = new JSONObject((String)obj);
						// Only the text true, in any letter case, enables the ad. The vendor name
						// then selects a profile sub-object that holds app_id and the
						// more_game_plays zone.
						videoInterstitalEnabled = vendorInfo.getString("video_interstitial_enabled").equalsIgnoreCase("true") ? true : false;
						
						if(videoInterstitalEnabled) {
							vendor = vendorInfo.getString("vendor");
							appId = profile.getJSONObject(vendor).getString("app_id");
							zoneId = profile.getJSONObject(vendor).getString("more_game_plays");
						}
						
					} catch(JSONException e) {
						//Missing fields leave the video ad disabled.
					}
					
					// All three values are set only when the ad is enabled and every lookup
					// succeeded; otherwise the default alert shows. Past this point the alert is
					// suppressed, even if the vendor matches neither name or reading an extra
					// fails.
					if(vendor != null && appId != null && zoneId != null) {
						activity.pendingTournamentCode = tournamentCode;
						showDefaultErrorDialog = false;

						// Vendor names compare without regard to letter case. Both branches build
						// the same extras and start their ad screen with request code 5; only the
						// target activity differs.
						if(vendor.equalsIgnoreCase("adcolony")) {
							try {
								Intent intent = new Intent(activity, AdColonyVideoAdActivity.class);
								intent.putExtra("title", vendorInfo.getString("title"));
								intent.putExtra("app_id", appId);
								intent.putExtra("zone_id", zoneId);
								intent.putExtra("is_incentivized", new Boolean(true));
								intent.putExtra("header", vendorInfo.getString("header"));
								intent.putExtra("body", vendorInfo.getString("body"));
								intent.putExtra("error_header", vendorInfo.getString("error_header"));
								intent.putExtra("error_body", vendorInfo.getString("error_body"));
								intent.putExtra("video_interstitial_enabled", videoInterstitalEnabled);
								activity.saveToIntent(intent);
								activity.startActivityForResult(intent, 5);
								
							}catch (JSONException e) {
								Log.e("FennoniaGameActivity", "Could not launch AdColony interstitial");
							}
						}
						if(vendor.equalsIgnoreCase("flurry")) {
							try {
								Intent intent = new Intent(activity, FlurryVideoAdActivity.class);
								intent.putExtra("title", vendorInfo.getString("title"));
								intent.putExtra("app_id", appId);
								intent.putExtra("zone_id", zoneId);
								intent.putExtra("is_incentivized", new Boolean(true));
								intent.putExtra("header", vendorInfo.getString("header"));
								intent.putExtra("body", vendorInfo.getString("body"));
								intent.putExtra("error_header", vendorInfo.getString("error_header"));
								intent.putExtra("error_body", vendorInfo.getString("error_body"));
								intent.putExtra("video_interstitial_enabled", videoInterstitalEnabled);
								activity.saveToIntent(intent);
								activity.startActivityForResult(intent, 5);

							}catch (JSONException e) {
								Log.e("FennoniaGameActivity", "Could not launch Flurry interstitial");
							}
						}
					}
				}
			}

			// The OK handler gets errorType and obj, so it can act on INSUFFICIENT_FUNDS.
			if(showDefaultErrorDialog) {
				AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
				alertDialog.setTitle(activity.getResources().getString(StringIds.err_title_enter_tournament));
				alertDialog.setMessage(Html.fromHtml(errorMsg).toString());
				alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new EnterTournamentOkListener(this, errorType, obj, alertDialog));
				alertDialog.show();
				
				// A failed entry that has a code drops that challenge from the session and
				// refreshes the badge.
				if(tournamentCode != null) {
					AppSession.getInstance().removeHeadToHeadGame(tournamentCode);
					activity.updateBadge();
				}	
			}
		}
	}
}
