/*
 * Fills the tournament results dialog when it appears, using the tournament JSON passed to
 * showGameResultDialog. It may first ask the server to cancel the queued notification, then wires
 * the OK button and sets the title and date. It shows one of four fixed row slots per player and
 * fills each row's place, trophy, picture, name, score or progress bar, and prize. While the
 * tournament status is "open", place and prize views are hidden. A JSONException stops filling at
 * that point, leaving later views as the layout defines them.
 */
package com.fennonia.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennonia.DrawableIds;
import com.fennonia.StringIds;
import com.fennonia.ViewIds;
import com.fennonia.api.ServerApi;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class TournamentResultsShowListener implements DialogInterface.OnShowListener {
	private final JSONObject metadata;
	private final Activity activity;
	/**
	 * Package-private so DismissResultsButtonListener can dismiss this dialog.
	 */
	final Dialog dialog;

	TournamentResultsShowListener(JSONObject metadata, Activity activity, Dialog dialog) {
		this.metadata = metadata;
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onShow(DialogInterface arg0) {
		try {
		 	// remove this from the queue of outstanding notifications for this device
	  		if (metadata.has("is_notification") && metadata.getString("is_notification").compareTo("false") == 0) {
				// The cancel request is sent only when is_notification is the string "false". The
				// code is read from tournament_instance_code but sent under the tournament_ic
				// parameter name.
				String tournament_instance_code = metadata.getString("tournament_instance_code");
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("tournament_ic", tournament_instance_code);
				ServerApi.cancelQueuedNotification(params, new TournamentResultsCallback(this, activity));
	  		}

			// The OK button is wired before the title, date and players are read, so a
			// JSONException in those still leaves a working OK button.
			dialog.findViewById(ViewIds.ok_button).setOnClickListener(new DismissResultsButtonListener(this));
			
			//check whether is for a tournament in progress
			Boolean is_in_play = metadata.has("tournament_status") && metadata.getString("tournament_status").compareTo("open")==0;

			TextView title = (TextView) dialog.findViewById(ViewIds.tournament_title);
		 	title.setText(metadata.getString("title"));
			
			// tournament_datetime is Unix seconds scaled to milliseconds. The date and time are
			// joined with " @ " in the default locale and time zone.
			Date ddate = new Date(Long.valueOf(metadata.getString("tournament_datetime"))*1000);
		  	String dateString = (new SimpleDateFormat("MMM d, yyyy")).format(ddate)+" @ "+(new SimpleDateFormat("h:mm a")).format(ddate);
			TextView tournament_date = (TextView) dialog.findViewById(ViewIds.tournament_date);
		 	tournament_date.setText(dateString);
		 	
			// generate entries for each player:
		 	
		 	JSONArray players = NotificationHelper.optJsonArray(metadata, "player");
			// Through optJsonArray, a single player object counts as one player.
			int player_count = players.length();
			
			// 4 slots
			for (int p=0; p<4; p++) {
				// Slot p is shown only when p is below player_count; with two players, slots 0 and
				// 1 are visible and slots 2 and 3 are gone.
				int slot_id;
				switch(p) {
					case 0:
						slot_id = ViewIds.slot_0;
						break;
					case 1:
						slot_id = ViewIds.slot_1;
						break;
					case 2:
						slot_id = ViewIds.slot_2;
						break;
					default:
						slot_id = ViewIds.slot_3;
						break;
				}
				if (p<player_count) {
					dialog.findViewById(slot_id).setVisibility(View.VISIBLE);
				} else {
					dialog.findViewById(slot_id).setVisibility(View.GONE);
				}
			}
			 
			for (Integer p=0;p<player_count;p++) {
		 		JSONObject player = players.getJSONObject(p);
	
		 		//entry for each row!
		 		
		 		String place_label;
		     	int place_trophy;
				int profile_pic;
				int username;
				int progress;
				int score;
				int prize;
				int place;
				int place_container;
				
				// Each player index selects the view ids of its row. Indexes 3 and above all use
				// the fourth row, so with more than four players later entries overwrite that row.
				switch(p) {
					case 0:
						place_container = ViewIds.first_place_label_container;
				     	place_trophy = ViewIds.first_place_trophy;
		 				progress = ViewIds.first_progress_bar;
						profile_pic = ViewIds.first_profile_pic;
						username = ViewIds.first_username;
				 		score = ViewIds.first_score;
						prize = ViewIds.first_prize;
				        place = ViewIds.first_place_label;
						break;
					case 1:
						place_container = ViewIds.second_place_label_container;
				     	place_trophy = ViewIds.second_place_trophy;
		 				progress = ViewIds.second_progress_bar;
						profile_pic = ViewIds.second_profile_pic;
						username = ViewIds.second_username;
				 		score = ViewIds.second_score;
						prize = ViewIds.second_prize;
				        place = ViewIds.second_place_label;
						break;
					case 2:
						place_container = ViewIds.third_place_label_container;
				     	place_trophy = ViewIds.third_place_trophy;
		 				progress = ViewIds.third_progress_bar;
						profile_pic = ViewIds.third_profile_pic;
						username = ViewIds.third_username;
				 		score = ViewIds.third_score;
						prize = ViewIds.third_prize;
				        place = ViewIds.third_place_label;
						break;
					default:
						place_container = ViewIds.fourth_place_label_container;
				     	place_trophy = ViewIds.fourth_place_trophy;
		 				progress = ViewIds.fourth_progress_bar;
						profile_pic = ViewIds.fourth_profile_pic;
						username = ViewIds.fourth_username;
				 		score = ViewIds.fourth_score;
						prize = ViewIds.fourth_prize;
				        place = ViewIds.fourth_place_label;
						break;
				}
				
				// is_in_play is true only when tournament_status is "open". A missing status
				// counts as finished, so places and prizes are shown.
				if (is_in_play) {
					dialog.findViewById(place_container).setVisibility(View.GONE);
				} else {
					// place arrives as a string and picks the suffix and trophy. Places 1, 2 and 3
					// get "st", "nd" and "rd" with a trophy icon; any other number gets "th" and
					// no trophy, so 4 gives "4th".
					final Integer place_num = Integer.valueOf(player.getString("place"));
					
			        String place_text;
			        Integer place_icon;
			        switch (place_num) {
				        case 1:
				        	place_text = place_num.toString()+"st";
				        	place_icon = DrawableIds.ic_fa_trophy_1;
				        	break;
				        case 2:
				        	place_text = place_num.toString()+"nd";
				        	place_icon = DrawableIds.ic_fa_trophy_2;
				        	break;
				        case 3:
				        	place_text = place_num.toString()+"rd";
				        	place_icon = DrawableIds.ic_fa_trophy_3;
				        	break;
				        default:
				        	place_text = place_num.toString()+"th";
				        	place_icon = null;
			        }
			        
					// The suffixed text is inserted into the place_label resource string.
					place_label = String.format(activity.getResources().getString(StringIds.place_label), place_text);
			        
			        if (place_icon == null) {
			 			dialog.findViewById(place_trophy).setVisibility(View.GONE);
				 	} else {
			 			ImageView place_icon_view = (ImageView)dialog.findViewById(place_trophy);
			 			place_icon_view.setImageResource(place_icon);
			 			dialog.findViewById(place_trophy).setVisibility(View.VISIBLE);
			 		}
			        // The container is made visible explicitly, since an in-play showing hides it.
			        dialog.findViewById(place_container).setVisibility(View.VISIBLE);
		        	TextView place_label_text = (TextView) dialog.findViewById(place);
		        	place_label_text.setText(place_label);
				}
				ImageView profile_pic_view = (ImageView)dialog.findViewById(profile_pic);
				// Profile pictures use the same rounded 30dp-corner load as the head-to-head
				// dialog.
				NotificationHelper.loadRoundedImage(activity, profile_pic_view, player.getString("profile_pic"), 0, 30, Color.WHITE);
		      
	        	TextView username_text = (TextView) dialog.findViewById(username);
	        	username_text.setText(player.getString("username"));
			 		
		        // score
		        if (player.has("score")) {
				    // Players in invite, notified, pending or active status show a progress bar
				    // instead of a score, even when a score key exists.
				    if (player.getString("status").compareTo("invite")==0 || player.getString("status").compareTo("notified")==0 || player.getString("status").compareTo("pending")==0 || player.getString("status").compareTo("active")==0) {
					     // no score!
						dialog.findViewById(score).setVisibility(View.GONE);
				         dialog.findViewById(progress).setVisibility(View.VISIBLE);
				    } else {
						TextView score_text = (TextView) dialog.findViewById(score);
				        // The raw score string is inserted into the formatted_score resource
				        // string.
				        score_text.setText(String.format(activity.getResources().getString(StringIds.formatted_score), player.getString("score")));
				        dialog.findViewById(score).setVisibility(View.VISIBLE);
				        dialog.findViewById(progress).setVisibility(View.GONE);
				    }
		        } else {
		        	// score view is not visible, replace with progress bar
			        dialog.findViewById(progress).setVisibility(View.VISIBLE);
			        // Without a score key, the progress bar takes the score's place.
			        dialog.findViewById(score).setVisibility(View.GONE);
		        }
		      
		        // prize/position
		        if (is_in_play) {
			        // In-play tournaments hide the prize on every row.
			        dialog.findViewById(prize).setVisibility(View.GONE);
		        } else {
			        // A positive won_amount is shown through formatBtc in the formatted_win_amount
			        // string, for example "0.25". A zero or missing amount hides the row's trophy
			        // and blanks the prize text, so a placed player without prize money shows no
			        // trophy.
			        if (player.has("won_amount")) {
			 			dialog.findViewById(prize).setVisibility(View.VISIBLE);
			 			Double won_amount = Double.valueOf(player.getString("won_amount"));
			 			if (won_amount > 0) {
				 			TextView amount_text = (TextView) dialog.findViewById(prize);
				        	amount_text.setText(String.format(activity.getResources().getString(StringIds.formatted_win_amount), NotificationHelper.formatBtc(won_amount)));
			 			} else {
							dialog.findViewById(place_trophy).setVisibility(View.GONE);
				  			TextView amount_text = (TextView) dialog.findViewById(prize);
				 			amount_text.setText("");
			 			}
			 		} else {
						dialog.findViewById(place_trophy).setVisibility(View.GONE);
			 			TextView amount_text = (TextView) dialog.findViewById(prize);
			 			amount_text.setText("");
			 		}
		        }
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
