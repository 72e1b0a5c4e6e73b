/*
 * Handles the server reply to a tournament join request from the main menu. Both handlers first
 * release the activity's joining state: they clear joiningTournament, hide the UI blocker and
 * re-enable back press. On success it refreshes the balance, drops the pending game and launches
 * the game activity with the selected tournament and the player data from the reply. On error it
 * reacts according to the code (app update screen, web view, browser, or a rewarded video ad when
 * the daily game count is exceeded), and otherwise shows an error dialog whose OK button is
 * handled by JoinErrorOkListener.
 */
package com.fennonia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.util.Log;
import android.widget.TextView;

import com.fennonia.api.ApiCallback;
import com.fennonia.core.NotificationHelper;

import org.json.JSONException;
import org.json.JSONObject;

class JoinTournamentCallback extends ApiCallback
{
	final MainMenuActivity activity;
	/**
	 * Either code may be null. Null codes are left out of the game intent, and on a daily-limit
	 * error they are the values restored for the video-ad path.
	 */
	final String tournamentIc;
	final String opponentInstanceCode;
	/**
	 * Only read by JoinErrorOkListener, which shows it on the insufficient-funds screen.
	 */
	final double entryFee;

	JoinTournamentCallback(MainMenuActivity activity, Activity callbackActivity, String tournamentIc, String opponentInstanceCode, double entryFee)
	{
		super(callbackActivity);
		
		this.activity = activity;
		this.tournamentIc = tournamentIc;
		this.opponentInstanceCode = opponentInstanceCode;
		this.entryFee = entryFee;
	}

	public void onSuccess(JSONObject response)
	{
		this.activity.joiningTournament = false;
		this.activity.setUiBlockerVisible(false);
		this.activity.backPressEnabled = true;
		
		// fetchBtcBalance returns the balance text, which is shown in the balance view right away.
		String balanceStr = AppSession.getInstance().fetchBtcBalance(this.activity);
		((TextView)activity.findViewById(ViewIds.available_balance)).setText(balanceStr);
		
		try
		{
			if(this.activity.actionMode != null)
				this.activity.actionMode.finish();
			
			// The reply's "tournament_ic" keys the pending game to remove, not the field. If that
			// key is missing, the call throws and the whole launch is skipped.
			AppSession.getInstance().removePendingGame(response.getString("tournament_ic"));
			
			// activityClass is the game screen the activity has chosen. putStateExtras adds the
			// activity's state extras before the tournament extras.
			Intent intent = new Intent(this.activity, this.activity.activityClass);
			this.activity.putStateExtras(intent);
			intent.putExtra("payload", this.activity.selectedTournament.toString());
			intent.putExtra("practice", false);
			intent.putExtra("is_head_to_head", NotificationHelper.isHeadToHead(this.activity.selectedTournament));
			// If any of these four reply keys is missing, a JSONException is thrown and only
			// printed, so the game never starts.
			intent.putExtra("player_ic", response.getString("player_ic"));
			intent.putExtra("tournament_type_id", response.getString("tournament_type_id"));
			intent.putExtra("high_score", response.getString("high_score"));
			intent.putExtra("client_location", response.getString("client_location"));
			intent.putExtra("free_only", this.activity.practiceMode);
			intent.putExtra("pro_app", this.activity.proAppMode);
			// opponentScore is used once: it is passed as "score_to_beat" and then cleared, so a
			// later join does not reuse it.
			if(this.activity.opponentScore != null)
			{
				intent.putExtra("score_to_beat", this.activity.opponentScore);
				this.activity.opponentScore = null;
			}
			if(this.tournamentIc != null)
				intent.putExtra("tournament_ic", this.tournamentIc);
			if(this.opponentInstanceCode != null)
				intent.putExtra("opponent_instance_code", this.opponentInstanceCode);
			this.activity.startActivityWithLoading(intent);
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
	}

	public void onError(String errorCodeIc, String errorMessage, Object information)
	{			
		// These resets run before the state check, so the menu is released even when the error
		// arrives with no code or while the activity is not resumed.
		this.activity.backPressEnabled = true;
		this.activity.setUiBlockerVisible(false);
		this.activity.joiningTournament = false;
		// A refused challenge must not leave the challenge poll blocked.
		this.activity.uiBlocker.setBusy(false);
		
		// Pending codes are cleared on every error. The video ad path below sets both codes again.
		this.activity.pendingTournamentCode = null;
		this.activity.pendingOpponentCode = null;
		
		// With a null code, or with the activity in any state other than RESUMED, nothing is
		// started and no dialog appears; only the resets above apply.
		if(errorCodeIc == null || this.activity.state != ActivityState.RESUMED)
			return;
		// Stays true unless a branch below starts another screen. The codes are compared one after
		// another without else, and each comparison is against a different literal.
		Boolean showErrorDialog = true;
		
		if(errorCodeIc.compareTo("INSTALL_APK") == 0)
		{
			// For this code the payload is handed to the updater screen as its raw JSON string.
			String jsonData = (String)information;
			Intent intent = new Intent(this.activity, AppUpdaterActivity.class);
			intent.putExtra("json_string", jsonData);
			this.activity.startActivity(intent);
			showErrorDialog = false;
		}
		
		if(errorCodeIc.compareTo("LAUNCH_WEBVIEW") == 0)
		{
			try
			{
				// If the payload is not valid JSON or lacks "url" or "webview_title", the
				// exception is printed and showErrorDialog stays true, so the error dialog appears
				// instead.
				JSONObject webviewData = new JSONObject((String)information);
				Intent intent = new Intent(this.activity, WebviewActivity.class);
				this.activity.putStateExtras(intent);
				intent.putExtra("url", webviewData.getString("url"));
				intent.putExtra("actionbar_title", webviewData.getString("webview_title"));
				this.activity.startActivity(intent);
				showErrorDialog = false;
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		
		if(errorCodeIc.compareTo("LAUNCH_BROWSWER") == 0)
		{
			try
			{
				// Same fallback as the web view case: a parse failure leaves the error dialog
				// enabled.
				JSONObject webviewData = new JSONObject((String)information);
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(webviewData.getString("url")));
				this.activity.startActivity(intent);
				showErrorDialog = false;
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		
		// When enabled, offer a video ad from the configured vendor instead of the error
		if(errorCodeIc.compareTo("DAILY_GAME_COUNT_EXCEEDED") == 0)
		{
			// Without profile info no ad is offered, and the error dialog is shown.
			JSONObject profileInfo = AppSession.getInstance().getProfileInfo();
			if(profileInfo != null)
			{
				JSONObject videoInfo = null;
				Boolean videoInterstitialEnabled = false;
				String vendor = null;
				String appId = null;
				String moreGamePlaysZoneId = null;
				try
				{
					videoInfo = new JSONObject((String)information);
					
					// The flag must be the string "true", in any case, before vendor, app id and
					// zone id are read. The vendor name keys an object in the profile info that
					// holds "app_id" and "more_game_plays".
					videoInterstitialEnabled = videoInfo.getString("video_interstitial_enabled").equalsIgnoreCase("true");
					if(videoInterstitialEnabled)
					{
						vendor = videoInfo.getString("vendor");
						appId = profileInfo.getJSONObject(vendor).getString("app_id");
						moreGamePlaysZoneId = profileInfo.getJSONObject(vendor).getString("more_game_plays");
					}
				} catch (JSONException e1)
				{
				}
				
				// Any exception above leaves at least one of these null, which falls back to the
				// error dialog. For example, a flag of "false" leaves vendor null.
				if(vendor != null && appId != null && moreGamePlaysZoneId != null)
				{
					// Restores the codes cleared above while the ad activity, request code 5, runs.
					activity.pendingTournamentCode = this.tournamentIc;
					activity.pendingOpponentCode = this.opponentInstanceCode;
					
					showErrorDialog = false;
					Log.i("MAINMENU_ACTIVITY", "Vendor: " + vendor);
					Log.i("MAINMENU_ACTIVITY", videoInfo.toString());
					
					// Only these two vendor names start an activity. For any other vendor value
					// nothing starts, and because showErrorDialog is already false, no dialog
					// appears either.
					if(vendor.equalsIgnoreCase("adcolony"))					
					{
						try
						{
							Intent intent = new Intent(this.activity, AdColonyVideoAdActivity.class);
							intent.putExtra("title", videoInfo.getString("title"));
							intent.putExtra("app_id", appId);
							intent.putExtra("zone_id", moreGamePlaysZoneId);
							// A missing "title", "header", "body", "error_header" or "error_body"
							// throws before startActivityForResult, and that failure is only
							// logged.
							intent.putExtra("is_incentivized", new Boolean(true));
							intent.putExtra("header", videoInfo.getString("header"));
							intent.putExtra("body", videoInfo.getString("body"));
							intent.putExtra("error_header", videoInfo.getString("error_header"));
							intent.putExtra("error_body", videoInfo.getString("error_body"));
							intent.putExtra("video_interstitial_enabled", videoInterstitialEnabled);
							this.activity.putStateExtras(intent);
							Log.i("MAINMENU_ACTIVITY", "Launching AD COLONY");
							// Both vendor branches use request code 5, the one the comment above
							// ties to the restored pending codes.
							activity.startActivityForResult(intent, 5);
						} catch (JSONException e)
						{
							Log.e("MainMenuActivity", "Could not launch AdColony interstitial");
						}
					}
					if(vendor.equalsIgnoreCase("flurry"))
					{
						try
						{
							Intent intent = new Intent(this.activity, FlurryVideoAdActivity.class);
							intent.putExtra("title", videoInfo.getString("title"));
							intent.putExtra("app_id", appId);
							intent.putExtra("zone_id", moreGamePlaysZoneId);
							intent.putExtra("is_incentivized", new Boolean(true));
							intent.putExtra("header", videoInfo.getString("header"));
							intent.putExtra("body", videoInfo.getString("body"));
							intent.putExtra("error_header", videoInfo.getString("error_header"));
							intent.putExtra("error_body", videoInfo.getString("error_body"));
							intent.putExtra("video_interstitial_enabled", videoInterstitialEnabled);
							this.activity.putStateExtras(intent);
							Log.i("MAINMENU_ACTIVITY", "Launching FLURRY");
							activity.startActivityForResult(intent, 5);
						} catch (JSONException e)
						{
							Log.e("MainMenuActivity", "Could not launch Flurry interstitial");
						}
					}
				}
			}
		}
		
		if(showErrorDialog)
		{
			// The error message may contain HTML; Html.fromHtml(...).toString() reduces it to
			// plain text.
			final AlertDialog errorDialog = new AlertDialog.Builder(this.activity).create();
			errorDialog.setTitle(this.activity.getResources().getString(StringIds.err_title_enter_tournament));
			errorDialog.setMessage(Html.fromHtml(errorMessage).toString());
			// The raw error payload is passed on so that, for INSUFFICIENT_FUNDS, the OK handler
			// can store it as the balance.
			errorDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new JoinErrorOkListener(this, errorCodeIc, information, errorDialog));
			errorDialog.show();
			
			// When joining a specific tournament fails, that head-to-head game is removed from the
			// session, and the options menu and the head-to-head list are refreshed.
			if(tournamentIc != null)
			{
				AppSession.getInstance().removeHeadToHeadGame(this.tournamentIc);
				
				activity.supportInvalidateOptionsMenu();
				if(activity.h2hAdapter != null)
					activity.h2hAdapter.notifyDataSetChanged();
			}
		}
	}
}
