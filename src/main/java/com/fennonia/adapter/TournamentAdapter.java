/*
 * Shows a list of tournaments from a JSON array, one inflated row each, with the title, start time
 * and up to four player slots showing place, trophy, avatar, name, score, prize and a replay
 * button. getView fills a row from the tournament's "player" array and its status. The replay
 * buttons call openReplay, which starts the activity class named in the constructor with the
 * chosen player's replay ID, picture and username. setTournaments replaces the array and redraws.
 */
package com.fennonia.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.fennonia.FennoNiaApplication;
import com.fennonia.DrawableIds;
import com.fennonia.Layout2;
import com.fennonia.StringIds;
import com.fennonia.ViewIds;
import com.fennonia.core.NotificationHelper;
import com.fennonia.view.ReplayImageButton;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TournamentAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	private static ImageLoader imageLoader = null;
	private JSONArray tournaments = null;
	private Activity activity = null;
	/**
	 * Resolved from the class name passed to the constructor; it stays null if no class of that
	 * name loads.
	 */
	private Class<?> replayClass = null;

	public TournamentAdapter(Activity activity, String replayClass, JSONArray tournaments) {
		this.tournaments = tournaments;
		if (inflater == null)
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (imageLoader == null)
			imageLoader = FennoNiaApplication.getInstance()
					.getImageLoader();
		
		this.activity = activity;
		
		try {
			this.replayClass = Class.forName(replayClass);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	public void setTournaments(JSONArray tournaments) {
		this.tournaments = tournaments;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return tournaments.length();
	}

	@Override
	public Object getItem(int position) {
		Object o = null;
		try {
			o = tournaments.get(position);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return o;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * replayPosition picks a player within the tournament at position. An index past the end of
	 * the array makes getJSONObject throw JSONException, which is caught, so no activity starts; a
	 * player without "id" also starts nothing.
	 */
	final void openReplay(int position, int replayPosition) {
		try {
			JSONObject tournament = (JSONObject) tournaments.get(position);
			JSONArray players = NotificationHelper.optJsonArray(tournament, "player");
			if (players.length() > 0) {
				JSONObject player = players.getJSONObject(replayPosition);
				if (player.has("id")) {
					Intent i = new Intent(activity, this.replayClass);
					i.putExtra("replay_id", player.getString("id"));
					i.putExtra("profile_pic", player.getString("profile_pic"));
					i.putExtra("username", player.getString("username"));
					// Request code 0; the result arrives in the hosting activity's
					// onActivityResult.
					activity.startActivityForResult(i, 0);									
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		View vi = view;
		Resources resources = activity.getResources();
		
		// Listeners are attached only when a row is first inflated. Each reads the row position
		// from the button itself, which getView sets on every bind, so a recycled row opens the
		// replay of the tournament it now shows.
		if (vi == null) {
			vi = inflater.inflate(Layout2.list_item_game_result, null);			
			vi.findViewById(ViewIds.first_replay).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					ReplayImageButton b = (ReplayImageButton)v;
					int position = b.getPosition();
					openReplay(position, 0);
				}
			});
			
			vi.findViewById(ViewIds.second_replay).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					ReplayImageButton b = (ReplayImageButton)v;
					int position = b.getPosition();
					openReplay(position, 1);
				}
			});
			
			vi.findViewById(ViewIds.third_replay).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					ReplayImageButton b = (ReplayImageButton)v;
					int position = b.getPosition();
					openReplay(position, 2);
				}
			});
			
			vi.findViewById(ViewIds.fourth_replay).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					ReplayImageButton b = (ReplayImageButton)v;
					int position = b.getPosition();
					openReplay(position, 3);
				}
			});
		}

		try {
			// Only the last row shows height_adjuster. Every other row hides it, which a recycled
			// former last row needs when it is reused higher up.
			if (position == (tournaments.length()-1)) {
				vi.findViewById(ViewIds.height_adjuster).setVisibility(View.VISIBLE);
			} else {
				vi.findViewById(ViewIds.height_adjuster).setVisibility(View.GONE);
			}
			
			JSONObject tournament = (JSONObject) tournaments.get(position);
			// compareTo(...) == 0 is exact, case-sensitive equality, so only "open" counts as
			// open.
			Boolean open = tournament.getString("tournament_status").compareTo("open") == 0;
			((TextView) vi.findViewById(ViewIds.tournament_title))
					.setText(tournament.getString("title"));
			
			String status = tournament.getString("tournament_datetime");
			// The time is read as whole seconds since the epoch and scaled to milliseconds, so
			// "1500" becomes 1,500,000 ms.
			long milliseconds = Long.valueOf(status) * 1000;
			Date date = new Date(milliseconds);
			// Both formatters use the device's default locale and time zone. They give a short
			// month, day and year, then " @ ", then a 12-hour time with AM or PM.
			String dateTime = new SimpleDateFormat("MMM d, yyyy").format(date) + " @ " + new SimpleDateFormat("h:mm a").format(date);
			((TextView) vi.findViewById(ViewIds.tournament_date)).setText(dateTime);

			JSONArray players = NotificationHelper.optJsonArray(tournament, "player");
			int totalPlayers = players.length();
			// All four slots are set on every bind: slots for existing players are shown and the
			// rest hidden, so a reused row keeps no extra slots from an earlier tournament. With
			// two players, slots 0 and 1 show and slots 2 and 3 hide.
			for (int i = 0; i < 4; i++) {
				int id = 0;
				switch (i) {
				case 0:
					id = ViewIds.slot_0;
					break;
				case 1:
					id = ViewIds.slot_1;
					break;
				case 2:
					id = ViewIds.slot_2;
					break;
				default:
					id = ViewIds.slot_3;
				}
				
				if (i < totalPlayers) {
					vi.findViewById(id).setVisibility(View.VISIBLE);
				} else {
					vi.findViewById(id).setVisibility(View.GONE);
				}
			}

			// getString turns a JSON boolean into text, so both true and "true" enable replays; a
			// missing key leaves them off.
			Boolean showReplay = tournament.has("can_replay") && tournament.getString("can_replay").compareTo("true") == 0;
			for (Integer i = 0; i < totalPlayers; i++) {
				JSONObject player = (JSONObject) players.getJSONObject(i);
				int placeLabelContainer = 0;
				int placeTrophy = 0;
				int progressBar = 0;
				int profilePic = 0;
				int username = 0;
				int score = 0;
				int prize = 0;
				int placeLabel = 0;
				int replay = 0;
				
				// The default branch serves index 3 and any higher index, so every player past the
				// fourth writes into the fourth slot's views.
				switch (i) {
				case 0:
					placeLabelContainer = ViewIds.first_place_label_container;
					placeTrophy = ViewIds.first_place_trophy;
					progressBar = ViewIds.first_progress_bar;
					profilePic = ViewIds.first_profile_pic;
					username = ViewIds.first_username;
					score = ViewIds.first_score;
					prize = ViewIds.first_prize;
					placeLabel = ViewIds.first_place_label;
					replay = ViewIds.first_replay;
					break;
				case 1:
					placeLabelContainer = ViewIds.second_place_label_container;
					placeTrophy = ViewIds.second_place_trophy;
					progressBar = ViewIds.second_progress_bar;
					profilePic = ViewIds.second_profile_pic;
					username = ViewIds.second_username;
					score = ViewIds.second_score;
					prize = ViewIds.second_prize;
					placeLabel = ViewIds.second_place_label;
					replay = ViewIds.second_replay;
					break;
				case 2:
					placeLabelContainer = ViewIds.third_place_label_container;
					placeTrophy = ViewIds.third_place_trophy;
					progressBar = ViewIds.third_progress_bar;
					profilePic = ViewIds.third_profile_pic;
					username = ViewIds.third_username;
					score = ViewIds.third_score;
					prize = ViewIds.third_prize;
					placeLabel = ViewIds.third_place_label;
					replay = ViewIds.third_replay;
					break;
				default:
					placeLabelContainer = ViewIds.fourth_place_label_container;
					placeTrophy = ViewIds.fourth_place_trophy;
					progressBar = ViewIds.fourth_progress_bar;
					profilePic = ViewIds.fourth_profile_pic;
					username = ViewIds.fourth_username;
					score = ViewIds.fourth_score;
					prize = ViewIds.fourth_prize;
					placeLabel = ViewIds.fourth_place_label;
					replay = ViewIds.fourth_replay;
				}
				
				((ReplayImageButton)vi.findViewById(replay)).setPosition(position);
				// The row position was just stored on this slot's replay button so its click
				// listener reads the current row. The visibility set here is a first pass that the
				// score branch below can hide again for a player still in play.
				if (showReplay && player.has("score")) {
					vi.findViewById(replay).setVisibility(View.VISIBLE);
				} else {
					vi.findViewById(replay).setVisibility(View.GONE);
				}
				
				if (open) {
					vi.findViewById(placeLabelContainer).setVisibility(View.GONE);					
				} else {
					// The place arrives as a string and is parsed to an Integer, which the switch
					// unboxes.
					Integer place = Integer.valueOf(player.getString("place"));
					String label = "";
					Integer drawableRes = null;
					// Only places 1 to 3 get a trophy and the suffixes st, nd and rd. Any other
					// place uses th, so 4 gives "4th" and the trophy is hidden.
					switch (place) {
					case 1:
						drawableRes = DrawableIds.ic_fa_trophy_1;
						label = String.format(resources.getString(StringIds.place_label), place.toString() + "st"); 
						break;
					case 2:
						drawableRes = DrawableIds.ic_fa_trophy_2;
						label = String.format(resources.getString(StringIds.place_label), place.toString() + "nd"); 
						break;
					case 3:
						drawableRes = DrawableIds.ic_fa_trophy_3;
						label = String.format(resources.getString(StringIds.place_label), place.toString() + "rd"); 
						break;
					default:
						label = String.format(resources.getString(StringIds.place_label), place.toString() + "th"); 
						break;
					}
					
					if (drawableRes == null) {
						vi.findViewById(placeTrophy).setVisibility(View.GONE);
					} else {
						((ImageView)vi.findViewById(placeTrophy)).setImageResource(drawableRes);					
						vi.findViewById(placeTrophy).setVisibility(View.VISIBLE);
					}
					
					vi.findViewById(placeLabelContainer).setVisibility(View.VISIBLE);
					((TextView)vi.findViewById(placeLabel)).setText(label);
				}
				
				ImageView profilePicView = (ImageView) vi.findViewById(profilePic);
				NotificationHelper.loadRoundedImage(activity, profilePicView, player
						.getString("profile_pic"), 0, 30, Color.WHITE);

				((TextView) vi.findViewById(username)).setText(player
						.getString("username"));

				if (player.has("score")) {
					// These four statuses mean the player's result is not in yet, so the score and
					// replay are hidden and the progress bar is shown in their place.
					if (player.getString("status").compareTo("invite") == 0
							|| player.getString("status").compareTo("notified") == 0
							|| player.getString("status").compareTo("pending") == 0
							|| player.getString("status").compareTo("active") == 0) {
						vi.findViewById(replay).setVisibility(View.GONE);
						vi.findViewById(score).setVisibility(View.GONE);
						vi.findViewById(progressBar).setVisibility(View.VISIBLE);
					} else {
						((TextView) vi.findViewById(score)).setText(String
								.format(resources
										.getString(StringIds.formatted_score),
										player.getString("score")));
						vi.findViewById(score).setVisibility(View.VISIBLE);
						vi.findViewById(progressBar).setVisibility(View.GONE);
						if (showReplay) {
							vi.findViewById(replay).setVisibility(View.VISIBLE);
						} else {
							vi.findViewById(replay).setVisibility(View.GONE);
						}
					}
				} else {
					// Without a score the progress bar shows, and the replay stays hidden because
					// the first pass above also requires "score".
					vi.findViewById(progressBar).setVisibility(View.VISIBLE);
					vi.findViewById(score).setVisibility(View.GONE);
				}

				// Open tournaments hide the prize; the trophy is left as it was, though the place
				// container is already hidden.
				if (open) {
					vi.findViewById(prize).setVisibility(View.GONE);
				} else if (player.has("won_amount")) {
					vi.findViewById(prize).setVisibility(View.VISIBLE);

					// won_amount is a string parsed as a double, and a positive amount is
					// formatted with NotificationHelper.formatBtc. An amount of 0, or a missing
					// won_amount below, clears the prize text and hides the trophy, even for first
					// place.
					Double wonAmount = Double.valueOf(player.getString("won_amount"));
					if (wonAmount > 0) {
						String bitcoinAmount = NotificationHelper.formatBtc(wonAmount);
						((TextView) vi.findViewById(prize)).setText(String.format(resources.getString(StringIds.formatted_win_amount), bitcoinAmount));						
					} else {
						vi.findViewById(placeTrophy).setVisibility(View.GONE);
						((TextView) vi.findViewById(prize)).setText("");												
					}
				} else {
					vi.findViewById(placeTrophy).setVisibility(View.GONE);
					((TextView) vi.findViewById(prize)).setText("");										
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return vi;
	}

}
