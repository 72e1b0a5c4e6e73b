/*
 * Static helpers for the app's notification screens. They turn pending notification metadata from
 * AppSession into dialogs, alerts and sounds, and supply shared formatting and package utilities.
 * handleNotification dispatches on the message type to showGameResultDialog,
 * createHeadToHeadDialog, showReferralPaymentDialog or showAlert. The dialogs are built here and
 * filled later by show listeners such as HeadToHeadShowListener and TournamentResultsShowListener.
 * Those listeners reuse formatBtc and loadRoundedImage, and isAppInstalled backs both the app tray
 * and InstallAppClickListener.
 */
package com.fennonia.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.fennonia.AppSession;
import com.fennonia.FennoNiaApplication;
import com.fennonia.GameResourceIds;
import com.fennonia.Layout2;
import com.fennonia.StringIds;
import com.fennonia.Styles;
import com.fennonia.ViewIds;
import com.fennonia.api.ServerApi;
import com.fennonia.dialog.InviteDialog;
import com.fennonia.listener.JsonListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationHelper {
	/**
	 * Loads imageUrl into imageView through Picasso with a rounded-corner transformation. border
	 * and corner_radius are in dp, and oval is off, so corners are rounded instead of the image
	 * being cut to an ellipse. fit() scales the image to the view's measured size, so the load
	 * completes only once the view has been laid out.
	 */
	public static void loadRoundedImage(Context context, ImageView imageView, String imageUrl, int border, int corner_radius, int border_color) {
	 	Transformation transform = new com.makeramen.roundedimageview.RoundedTransformationBuilder()
							        .borderColor(border_color)
							        .borderWidthDp(border)
							        .cornerRadiusDp((float)corner_radius)
							        .oval(false)
							        .build();
	 	
		Picasso.with(context).load(imageUrl).fit().transform(transform).into(imageView);
	}
	
	/**
	 * Reads key as a list whether the JSON holds a single object or an array. An object is wrapped
	 * in a new one-element array, an array is returned as is, and a missing key or any other value
	 * type gives null. For example, {"player":{...}} yields a length-1 array, so callers can loop
	 * over players in both shapes.
	 */
	public static JSONArray optJsonArray(JSONObject json, String key) {
		JSONArray result = null;
		try {
			JSONObject object = json.getJSONObject(key);
			result = new JSONArray();
			result.put(object);
		} catch (final JSONException e) {
			try {
				JSONArray array = json.getJSONArray(key);
				return array;
			} catch (final JSONException e1) {
				// this is definitely not an array and not an object!
				result = null;
			}
		}
		return result;
	}

	
	/**
	 * Formats a Unix timestamp in seconds as a date followed by a time; see formatDateTime.
	 */
	public static String formatTimestamp(String timestamp) {
		return formatDateTime(timestamp, true);
	}

	/**
	 * Multiplies the seconds value by 1000 to get the milliseconds Date expects, then formats it
	 * with "MMM d, yyyy". With showTime it appends " at " and the "h:mm a" time. Both use the
	 * device's default locale and time zone. A non-numeric or null timestamp makes Long.valueOf
	 * throw NumberFormatException, which is not caught here.
	 */
	public static String formatDateTime(String timestamp, Boolean showTime) {
		Date ddate = new Date(Long.valueOf(timestamp)*1000);
	  	String dateString = (new SimpleDateFormat("MMM d, yyyy")).format(ddate);
	  	if (showTime) {
	  		dateString=dateString+" at "+(new SimpleDateFormat("h:mm a")).format(ddate);
	  	}
		return dateString;
	}

	
	/**
	 * Returns false when message_json has no "type" key, after printing the JSONException;
	 * otherwise it returns the result of isHeadToHeadType.
	 */
	public static boolean isHeadToHead(JSONObject message_json) {
		Boolean is_head_to_head = false;
		try {
			is_head_to_head = NotificationHelper.isHeadToHeadType(message_json.getString("type"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return is_head_to_head;
	}
	
	/**
	 * Exact, case-sensitive match against the two head-to-head type strings; a null type throws
	 * NullPointerException.
	 */
	public static boolean isHeadToHeadType(String type) {
		if (type.compareTo("practice_head_to_head")==0 || type.compareTo("headtohead")==0) {
			return true;
		}
		return false;
	}
	
	
	
	
	/**
	 * Handles the pending metadata held by AppSession according to its "message" value. The
	 * branches are independent checks, but one value matches at most one of them. Metadata is
	 * cleared afterwards unless it carries "mobile_install_referral". A JSONException in any
	 * branch also skips the clearing, so the same metadata is handled again on the next call.
	 */
	public static void handleNotification(Activity activity, BusyTracker busyTracker, int dialog_title, JsonListener challengeCallback) {
		// AppSession's metadata is read once; null means nothing is pending and the method does
		// nothing.
		JSONObject metadata = AppSession.getInstance().getMetadata();
		if (metadata != null) {
			try {
				// A missing "message" key throws before any branch runs.
				String message_type = metadata.getString("message");
				// Results notifications show the results dialog built from message_data, then play
				// the win sound.
				if (message_type.compareTo("tournament_results_notification")==0) {
					NotificationHelper.showGameResultDialog(activity, metadata.getJSONObject("message_data"));
					NotificationHelper.playSound(activity, GameResourceIds.win);
				}
				if (message_type.compareTo("head_to_head_challenge_notification")==0) {
					// The challenge's tournament_ic is removed from the session's pending games
					// before the dialog opens. The caller's busy tracker, when one is given, is
					// set busy.
					String tournament_ic = metadata.getJSONObject("message_data").getString("tournament_ic");
					AppSession.getInstance().removePendingGame(tournament_ic);
					if (busyTracker!=null) {
						busyTracker.setBusy(true);
					}
					// Unlike showHeadToHeadDialog, this uses the caller's dialog_title.
					NotificationHelper.createHeadToHeadDialog(activity, dialog_title, metadata.getJSONObject("message_data"), challengeCallback);
					NotificationHelper.playSound(activity, GameResourceIds.challenge);
				}
				if (message_type.compareTo("referral_payment")==0) {
					JSONObject message_data = metadata.getJSONObject("message_data");
					// showReferralPaymentDialog reads creation_datetime, referral_pay_datetime and
					// referral_pay_amount, so the payload's timestamp and btc_amount are copied
					// into those keys. Because referral_pay_datetime is then always present, the
					// dialog takes its paid branch.
					message_data.put("creation_datetime", message_data.getString("timestamp"));
					message_data.put("referral_pay_datetime", message_data.getString("timestamp"));
					message_data.put("referral_pay_amount", message_data.getString("btc_amount"));
					NotificationHelper.showReferralPaymentDialog(activity, message_data);
				}
				if (message_type.compareTo("withdrawal_processed")==0) {
					JSONObject money_data = metadata.getJSONObject("message_data");
					// btc_amount arrives as a string and is parsed before formatting; for example,
					// "0.50" becomes 0.5 and is shown as "0.5". The format string receives the
					// amount, the paid date and the transaction id in that order.
					String amount = NotificationHelper.formatBtc(Double.valueOf(money_data.getString("btc_amount")));
					String transaction_id = money_data.getString("blockchain_transaction_id");
					NotificationHelper.showAlert(activity, activity.getResources().getString(StringIds.withdrawal_processed_title), String.format(activity.getResources().getString(StringIds.withdrawal_processed_body_fmt), amount, NotificationHelper.formatTimestamp(money_data.getString("paid_datetime")), transaction_id));
				}
				if (message_type.compareTo("deposit_received")==0) {
					JSONObject money_data = metadata.getJSONObject("message_data");
					// Same as the withdrawal case, but the date comes from creation_datetime.
					String amount = NotificationHelper.formatBtc(Double.valueOf(money_data.getString("btc_amount")));
					String transaction_id = money_data.getString("blockchain_transaction_id");
					NotificationHelper.showAlert(activity, activity.getResources().getString(StringIds.deposit_received_title), String.format(activity.getResources().getString(StringIds.deposit_received_body_fmt), amount, NotificationHelper.formatTimestamp(money_data.getString("creation_datetime")), transaction_id));
				}
				
				//only clear metadata if not an install referral.
				if (!metadata.has("mobile_install_referral")) {
					AppSession.getInstance().setMetadata(null);
				}
			} catch (final JSONException e) {
				e.printStackTrace();
			}
		}

	}
	
	/**
	 * Plays a raw sound resource unless the default shared preference "sound_preference" is false;
	 * it counts as true when unset. MediaPlayer.create returns null when the resource cannot be
	 * prepared, and then no sound plays. Otherwise the player releases itself on completion, so
	 * each call's player is freed without a reference being kept here.
	 */
	public static void playSound(Activity activity, int sound) {
		Boolean sound_enabled = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("sound_preference", true);
		if (sound_enabled) {
			MediaPlayer mp = MediaPlayer.create(activity, sound);
			if (mp != null) {
				mp.setOnCompletionListener(MediaPlayer::release);
				mp.start();
			}
		}
	}

	
 

	/**
	 * Returns only the names in packages that are installed on the device, or null rather than an
	 * empty array when none are. An entry that cannot be read as a string is printed and skipped.
	 * Each entry runs a full isAppInstalled scan.
	 */
	public static JSONArray filterInstalledPackages(Activity activity, JSONArray packages) {
		JSONArray installed_packages = null;
		 for (int i=0; i < packages.length(); i++) {
			 try {
				 String package_name = packages.getString(i);
				 if (NotificationHelper.isAppInstalled(activity, package_name))
				 {
					 // The result array is created on the first match, which is what makes a list
					 // with no installed packages return null.
					 if (installed_packages == null)
						 installed_packages = new JSONArray();
					 installed_packages.put(package_name);
				 }
			 } catch (JSONException e) {
				 e.printStackTrace();
			 }
		 }
		return installed_packages;
	}


	/**
	 * Inflates one tray item per object in installable_packages and adds it to app_tray. Each item
	 * shows pro_icon_url when present and icon_url otherwise, loaded through the application's
	 * Volley ImageLoader. Clicking an item opens or installs the package through
	 * InstallAppClickListener, which gets install_url or null.
	 */
	public static void addAppTrayItems(Activity activity, JSONArray installable_packages, LinearLayout app_tray) {
		 for (int i=0; i < installable_packages.length(); i++) {
			 try {
				 JSONObject installable_package = installable_packages.getJSONObject(i);
				 String package_name = installable_package.getString("package");
				 String url = null;
				 if (installable_package.has("install_url")) {
					 url = installable_package.getString("install_url");
				}
				 View item = activity.getLayoutInflater().inflate(com.fennonia.Layout2.app_tray_item, null);
				 // The item is attached before the icon keys are read, so an object with neither
				 // icon key leaves an item in the tray with no icon or click handler. An object
				 // without "package" adds nothing.
				 app_tray.addView(item);
				 String icon_url;
				 if (installable_package.has("pro_icon_url")) {
					 icon_url = installable_package.getString("pro_icon_url");
				 } else {
					 icon_url = installable_package.getString("icon_url");
				 }
				 ImageLoader imageLoader = FennoNiaApplication.getInstance().getImageLoader();
			 	 NetworkImageView networkImageView = (NetworkImageView) item.findViewById(ViewIds.app_tray_icon);
			 	 networkImageView.setImageUrl(icon_url, imageLoader);
			 	 item.setOnClickListener(new InstallAppClickListener(activity, package_name, url));
			 } catch (JSONException e) {
				 e.printStackTrace();
			 }
		 }
	}

	/**
	 * Scans every installed application's package name (flags 0) for an exact match.
	 */
	public static boolean isAppInstalled(Activity activity, String package_name) {
	    final PackageManager pm = activity.getPackageManager();
	    for (ApplicationInfo app : pm.getInstalledApplications(0)) {
	        if (app.packageName.equals(package_name)) return true;
	    }
	    return false;
	}


	/**
	 * Builds the tournament results dialog. The signed-in user's entry is found in metadata's
	 * "player" list by instance_code. A won_amount above 0 gives the dialog a title carrying the
	 * amount through formatBtc, for example "0.25"; with no win the title bar is removed instead.
	 * TournamentResultsShowListener fills the rows when the dialog is shown.
	 */
	public static void showGameResultDialog(final Activity activity, final JSONObject metadata) {
	 	final Dialog results_dialog = new Dialog(activity, Styles.LightDialog);
	 	
	  	try {
	  		Double won_amount = 0.0;
			// The session user object must hold instance_code; without it the JSONException skips
			// setContentView, and the dialog is shown with no content.
			String instance_code = AppSession.getInstance().getUserObject().getString("instance_code");
			JSONArray players = NotificationHelper.optJsonArray(metadata, "player");
			for (int i=0; i<players.length(); i++) {
				JSONObject player = players.getJSONObject(i);
				if (player.getString("instance_code").compareTo(instance_code)==0) {
					if (player.has("won_amount")) {
						won_amount = Double.valueOf(player.getString("won_amount"));
					}
					break;
				}
			}
	 			
			// won_amount stays 0.0 when the user is not listed or has no won_amount, so both cases
			// take the untitled branch.
			if (won_amount > 0) {
				results_dialog.setContentView(Layout2.dialog_game_result);
				results_dialog.setTitle(String.format(activity.getResources().getString(StringIds.tournament_results_dialog_title), NotificationHelper.formatBtc(won_amount)));
			} else {
	 			// requestWindowFeature must run before setContentView; Android throws if content
	 			// has already been added.
	 			results_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	 			results_dialog.setContentView(Layout2.dialog_game_result);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The listeners are set before show(), so onShow runs with this metadata and fills the
		// rows.
		results_dialog.setOnShowListener(new TournamentResultsShowListener(metadata, activity, results_dialog));
	  	results_dialog.setOnDismissListener(new EmptyDismissListener());
		results_dialog.show();
	}
 
	/**
	 * Opens the head-to-head dialog with the fixed open-challenge title and plays the challenge
	 * sound; the returned dialog is already showing.
	 */
	public static InviteDialog showHeadToHeadDialog(final Activity activity, final JSONObject metadata, JsonListener challengeCallback) {
		InviteDialog result = createHeadToHeadDialog(activity, StringIds.open_head_to_head_action_title, metadata, challengeCallback);
		NotificationHelper.playSound(activity, GameResourceIds.challenge);
		return result;
	}

	/**
	 * Creates, wires and shows an InviteDialog. The show listener fills it from metadata once it
	 * appears, and the dismiss listener passes its result to challengeCallback. The title feature
	 * is removed before setContentView, as Android requires.
	 */
	private static InviteDialog createHeadToHeadDialog(final Activity activity, int dialog_title, final JSONObject metadata, JsonListener challengeCallback) {
		final InviteDialog dialog = new InviteDialog(activity, Styles.LightDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(Layout2.dialog_head_to_head);
		dialog.setOnShowListener(new HeadToHeadShowListener(dialog, activity, dialog_title, metadata));
		dialog.setOnDismissListener(new ChallengeDismissListener(challengeCallback, dialog));
		dialog.show();	 
		return dialog;
	}

	/**
	 * Asks the server to drop the queued notification for tournament_ic; ChallengeRequestCallback
	 * ignores the response.
	 */
	public static void cancelQueuedNotification(Activity activity, String tournament_ic) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("tournament_ic", tournament_ic);
		 
		ServerApi.cancelQueuedNotification(params, new ChallengeRequestCallback(activity));
	}
	

	/**
	 * Formats a BTC amount as plain decimal text without grouping separators, with up to as many
	 * fraction digits as the pattern has '#'. Zero returns "0.0". Otherwise DecimalFormat prints
	 * no trailing fraction zeros, so 0.25 gives "0.25" and a whole 2.0 gives "2" with no decimal
	 * point.
	 */
	public static String formatBtc(double amount) {
		String result;
		if (amount == 0) {
			result = "0.0";
		} else {
			DecimalFormat formatter = new DecimalFormat("0.############################################################");
			result = formatter.format(amount);
			// strip trailing zeros of the fraction, keeping at least one digit after the decimal point
			while (result.indexOf('.') >= 0 && result.charAt(result.length()-1)=='0' && (result.length()<=2 || result.charAt(result.length()-2)!='.')) {
				// Removes one trailing '0' per pass while the text contains '.', stopping when the
				// zero sits right after the '.'. So "1.50" would become "1.5" and "1.0" stays. The
				// check looks for '.', so text using another decimal separator is left as
				// formatted.
				result = result.substring(0, result.length()-1);
			}
		}
		return result;
	}

	/**
	 * Shows a simple alert whose single positive button, labelled "OK", cancels it through
	 * AlertOkListener.
	 */
	public static void showAlert(Activity activity, String title, String message) {
		AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
	    alertDialog.setTitle(title);
	    alertDialog.setMessage(message);
	    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new AlertOkListener(alertDialog));
	    alertDialog.show();
	  }

	/**
	 * Shows the referral payment dialog from json, which must carry profile_pic, username and
	 * creation_datetime; any missing key stops the method before the dialog is shown. When
	 * referral_pay_datetime is present, the dialog shows the payment date, the amount with a "
	 * BTC" suffix and the paid status. Without it, those rows and their labels are hidden and the
	 * status reads pending.
	 */
	public static void showReferralPaymentDialog(final Activity activity, final JSONObject json) {
	 	try {
			final String profile_pic = json.getString("profile_pic");
			final String username = json.getString("username");
			final Dialog dialog = new Dialog(activity);
			
			dialog.setContentView(Layout2.dialog_referral_payment);
		    dialog.setTitle(activity.getResources().getString(StringIds.referral_payment));
			
		    TextView username_view = (TextView) dialog.findViewById(ViewIds.username);
		    username_view.setText(username);
		    TextView install_date_view = (TextView) dialog.findViewById(ViewIds.install_date);
		    install_date_view.setText(NotificationHelper.formatTimestamp(json.getString("creation_datetime")));
			ImageLoader imageLoader = FennoNiaApplication.getInstance().getImageLoader();
		 	NetworkImageView thumbnail = (NetworkImageView) dialog.findViewById(ViewIds.profile_pic);
		 	thumbnail.setImageUrl(profile_pic, imageLoader);
		 	if (json.has("referral_pay_datetime")) {
			    TextView referral_payment_date_view = (TextView) dialog.findViewById(ViewIds.referral_payment_date);
			    referral_payment_date_view.setText(NotificationHelper.formatTimestamp(json.getString("referral_pay_datetime")));
			    TextView referral_payment_amount_view = (TextView) dialog.findViewById(ViewIds.referral_payment_amount);
			    referral_payment_amount_view.setText(json.getString("referral_pay_amount")+" BTC");
			    TextView status_view = (TextView) dialog.findViewById(ViewIds.status);
			    status_view.setText(activity.getResources().getString(StringIds.paid_status));
			} else {
				dialog.findViewById(ViewIds.referral_payment_date).setVisibility(View.GONE);
				dialog.findViewById(ViewIds.referral_payment_amount).setVisibility(View.GONE);
				dialog.findViewById(ViewIds.referral_payment_date_label).setVisibility(View.GONE);
				dialog.findViewById(ViewIds.referral_payment_amount_label).setVisibility(View.GONE);
			    TextView status_view = (TextView) dialog.findViewById(ViewIds.status);
				status_view.setText(activity.getResources().getString(StringIds.pending_status));

			}
		 	Button dialogButton = (Button) dialog.findViewById(ViewIds.close_dialog);
		 	// if button is clicked, close the custom dialog
		 	dialogButton.setOnClickListener(new DismissDialogClickListener(dialog));
		 	dialog.show();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
