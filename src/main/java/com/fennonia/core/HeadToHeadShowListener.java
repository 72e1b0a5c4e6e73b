/*
 * Fills the head-to-head invite dialog when it appears and wires its buttons. It reads the
 * challenge JSON, sets the title from a string resource and may ask the server to cancel the
 * queued notification. It then shows both players' pictures and names, the opponent's score, the
 * prize and, when above zero, the entry fee. Its package-private dialog, activity and metadata
 * fields are read by the four button listeners it creates, so those act on the same challenge. A
 * JSONException at any step stops the rest, including the button wiring.
 */
package com.fennonia.core;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennonia.ViewIds;
import com.fennonia.api.ServerApi;
import com.fennonia.dialog.InviteDialog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

final class HeadToHeadShowListener implements DialogInterface.OnShowListener {
	/**
	 * Shared with the enter, decline, maybe-later and block listeners, which read the dialog, the
	 * activity and keys such as tournament_ic and entry_fee through these fields.
	 */
	final InviteDialog headToHeadDialog;
	final Activity activity;
	/**
	 * String resource id, resolved to text only when the dialog is shown.
	 */
	private final int dialog_title;
	final JSONObject metadata;

	HeadToHeadShowListener(InviteDialog headToHeadDialog, Activity activity, int dialog_title, JSONObject metadata) {
		this.headToHeadDialog = headToHeadDialog;
		this.activity = activity;
		this.dialog_title = dialog_title;
		this.metadata = metadata;
	}

	@Override
	public void onShow(DialogInterface arg0) {
		try {
			
			TextView title = (TextView) headToHeadDialog.findViewById(ViewIds.head_to_head_dialog_title);
			title.setText(activity.getResources().getString(dialog_title));

	 		// remove this from the queue of outstanding notifications for this device
	 		if (metadata.has("is_notification") && metadata.getString("is_notification").compareTo("false") == 0) {
				// The cancel request is sent only when is_notification is present and equals the
				// string "false". The tournament_ic is sent as the request parameter, and
				// HeadToHeadApiCallback ignores the response.
				String tournament_instance_code = metadata.getString("tournament_ic");
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("tournament_ic", tournament_instance_code);
				ServerApi.cancelQueuedNotification(params, new HeadToHeadApiCallback(this, activity));
	 		}
	  		
		 	ImageView opponent_profile_pic = (ImageView)headToHeadDialog.findViewById(ViewIds.opponent_profile_pic);
			// metadata must hold "opponent" and "me" objects, each with profile_pic and username.
			// Pictures load with a 30dp corner radius and no border.
			NotificationHelper.loadRoundedImage(activity, opponent_profile_pic, metadata.getJSONObject("opponent").getString("profile_pic"), 0, 30, Color.WHITE);
			ImageView user_profile_pic = (ImageView)headToHeadDialog.findViewById(ViewIds.user_profile_pic);
			NotificationHelper.loadRoundedImage(activity, user_profile_pic, metadata.getJSONObject("me").getString("profile_pic"), 0, 30, Color.WHITE);
	 		TextView opponent_username = (TextView) headToHeadDialog.findViewById(ViewIds.opponent_username);
	        opponent_username.setText(metadata.getJSONObject("opponent").getString("username"));
	 		TextView user_username = (TextView) headToHeadDialog.findViewById(ViewIds.user_username);
	        user_username.setText(metadata.getJSONObject("me").getString("username"));
	 		// Only the opponent's score is set in this dialog.
	 		TextView opponent_score = (TextView) headToHeadDialog.findViewById(ViewIds.opponent_score);
	        opponent_score.setText(metadata.getJSONObject("opponent").getString("score"));
	 		TextView prize = (TextView) headToHeadDialog.findViewById(ViewIds.prize);
	        prize.setText(metadata.getString("prize"));

	        // entry_fee is read as a string and parsed. For example, "0.5" shows the fee row with
	        // that text unchanged, while "0" hides the whole entry fee container.
	        if (Double.valueOf(metadata.getString("entry_fee"))>0) {
		 		TextView entry_fee = (TextView) headToHeadDialog.findViewById(ViewIds.entry_fee);
		        entry_fee.setText(metadata.getString("entry_fee"));
	        } else {
		 		headToHeadDialog.findViewById(ViewIds.entry_fee_outer_container).setVisibility(View.GONE);
	        }
	 		
			// Each button listener gets this object, so it reaches the same dialog, activity and
			// metadata.
			headToHeadDialog.findViewById(ViewIds.enter_challenge_button).setOnClickListener(new EnterChallengeClickListener(this));
			headToHeadDialog.findViewById(ViewIds.decline_challenge_button).setOnClickListener(new DeclineChallengeClickListener(this));
			headToHeadDialog.findViewById(ViewIds.maybe_later_button).setOnClickListener(new MaybeLaterClickListener(this));
			headToHeadDialog.findViewById(ViewIds.block_button).setOnClickListener(new BlockClickListener(this));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
