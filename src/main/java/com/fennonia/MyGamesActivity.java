/*
 * Shows the user's tournaments in two action-bar tabs, open games (position 0) and the user's own
 * games (position 1), each fetched from the server by loadGames and cached in gamesByTab.
 * Selecting a tab shows its cached array through the single shared TournamentAdapter, or starts a
 * first-page load when nothing is cached yet. Scrolling near the end of tab 1 requests the next
 * page, using the last cached tournament_id as the cursor. Push broadcasts and GameEventListener
 * callbacks (the latter only while resumed) patch entries of the cached open-games array in place,
 * refresh the list and store the new btc balance in the session. Per-tab loadingTabs flags, the
 * blockerCount overlay counter and backAllowed coordinate the requests that are in flight.
 */
package com.fennonia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Pair;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.view.MenuItem;
import com.fennonia.adapter.TournamentAdapter;
import com.fennonia.api.ApiCallback;
import com.fennonia.api.ServerApi;
import com.fennonia.core.NotificationHelper;
import com.fennonia.listener.GameEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyGamesActivity extends BaseActivity implements AbsListView.OnScrollListener, GameEventListener {
	/**
	 * Cleared when loadGames sends a request and set again when that request's callback finishes;
	 * onBackPressed ignores Back while it is false.
	 */
	Boolean backAllowed = true;
	/**
	 * Cache keyed by tab position. Paging appends and push updates change these arrays in place,
	 * and showGames passes the same array objects to the adapter.
	 */
	SparseArray<JSONArray> gamesByTab = new SparseArray<JSONArray>();
	/**
	 * A single adapter serves both tabs: it is created for the first non-empty list and afterwards
	 * only given new data with setTournaments.
	 */
	TournamentAdapter adapter = null;
	/**
	 * The currently selected tab. Load callbacks compare their own tab with it, so a result for a
	 * hidden tab is cached but not shown.
	 */
	int tabPosition = 0;
	/**
	 * In-flight flag per tab. It must exist before any tab is added, because adding the first tab
	 * selects it, and onTabSelected then reaches loadGames, which reads this array.
	 */
	SparseBooleanArray loadingTabs = null;
    /**
     * Number of outstanding first-page loads. The ui_blocker overlay stays visible while this is
     * above zero.
     */
    private Integer blockerCount = 0;
    /**
     * Taken from the last "all_games" response. onScroll requests further pages only while this is
     * true.
     */
    Boolean moreAvailable = false;
    /**
     * Every registered receiver, keyed by its action suffix, so that onDestroy can unregister each
     * one.
     */
    private HashMap<String, BroadcastReceiver> receivers =
    		new HashMap<String, BroadcastReceiver>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        // The deposit receiver is always registered. The balance and tournament receivers are
        // registered only when the session is not active.
        registerReceivers();
        
		setContentView(Layout2.activity_my_games);

		// Both tabs start as "not loading" so that the first loadGames call for each tab passes
		// its guard.
		loadingTabs = new SparseBooleanArray();
		loadingTabs.put(0, false);
		loadingTabs.put(1, false);
		
		final com.actionbarsherlock.app.ActionBar actionBar = getSupportActionBar();
		if (actionBar != null)
			actionBar.setDisplayHomeAsUpEnabled(true);
		
		ArrayList<Pair<String, Integer>> pages = new ArrayList<Pair<String, Integer>>();
		pages.add(new Pair<String, Integer>(getResources().getString(StringIds.open_games_tab), DrawableIds.ic_fa_trophy));
		pages.add(new Pair<String, Integer>(getResources().getString(StringIds.my_games_tab), DrawableIds.ic_fa_th_list));
		
		getSupportActionBar().setNavigationMode(com.actionbarsherlock.app.ActionBar.NAVIGATION_MODE_TABS);

		for (int i = 0; i < pages.size(); ++i) {
			Pair<String, Integer> pageDef = (Pair<String, Integer>) pages.get(i);
			com.actionbarsherlock.app.ActionBar.Tab tab = getSupportActionBar().newTab();
			tab.setText(pageDef.first);
			tab.setTabListener(new com.actionbarsherlock.app.ActionBar.TabListener() {
			    public void onTabUnselected(com.actionbarsherlock.app.ActionBar.Tab tab, android.support.v4.app.FragmentTransaction arg1) {
			    }

			    public void onTabSelected(com.actionbarsherlock.app.ActionBar.Tab tab, android.support.v4.app.FragmentTransaction arg1) {
			    	// A tab that already has a cached array is redisplayed without a request. A
			    	// tab with no cached array gets a first-page load, which shows the blocker.
			    	tabPosition = tab.getPosition();
	        		if (gamesByTab.get(tabPosition) != null) {
	        			showGames(tabPosition, gamesByTab.get(tabPosition));
	        		} else {
		    			loadGames(tabPosition, null);
	        		}
			    }

			    public void onTabReselected(com.actionbarsherlock.app.ActionBar.Tab tab, android.support.v4.app.FragmentTransaction arg1) {
			    }
			});
			
			getSupportActionBar().addTab(tab);
		}
		
		final ListView listView = (ListView)findViewById(ViewIds.game_list_view);
		// The activity is its own scroll listener so that onScroll can trigger paging of tab 1.
		listView.setOnScrollListener(this);
		
		loadProfilePic();		
		
		String username = AppSession.getInstance().getUsername();
		// account_text_fmt is a format string filled with the session username.
		String label = String.format(getText(StringIds.account_text_fmt).toString(), username);
		TextView userNameView = (TextView)findViewById(ViewIds.username_text);
		userNameView.setText(label);

		AppSession.getInstance().fetchBtcBalance(this);
		
    	// Adding the first tab has normally already started a tab-0 load. While that load is in
    	// flight, the loadingTabs guard makes this call do nothing.
    	loadGames(0, null);
	}

	@Override
	protected void onDestroy() {
		// Unregisters every receiver added in onCreate before the activity goes away.
		unregisterReceivers();
		
		super.onDestroy();
	}


	@Override
	protected void onResume() {
		super.onResume();
	    // Registering as foreground activity and event listener only between onResume and onPause
	    // means the GameEventListener callbacks below reach this screen only while it is visible.
	    AppSession.getInstance().setForegroundActivity(this);
	    AppSession.getInstance().setPausedActivity(null);
		AppSession.getInstance().setLocationUpdates(Boolean.valueOf(true));
		AppSession.getInstance().setEventListener(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
	    AppSession.getInstance().setForegroundActivity(null);
	    AppSession.getInstance().setPausedActivity(this);
		AppSession.getInstance().setLocationUpdates(Boolean.valueOf(false));
		AppSession.getInstance().setEventListener(null);
	}

	@Override
	public void onBackPressed() {
		// Back is swallowed while a game-list request is pending.
		if (backAllowed == true)
			super.onBackPressed();
	}

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        boolean back = false;

        switch(item.getItemId()){

        // The action-bar home button closes this screen. Every other item is passed to
        // onOptionsItemSelected.
        case android.R.id.home:
        	finish();
        	back = true;
        	break;
	    default:
        	back = super.onOptionsItemSelected(item);
	
        }
        return (back);
    }	

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Near the end of the "my games" list, load the next page.
		if (moreAvailable == true && tabPosition == 1 && loadingTabs.get(1) != true) {
			// Loads the next page once the last visible row is within 15 rows of the end. Example:
			// with 40 rows and 10 visible starting at row 16, 26 >= 25 triggers a load. A list of
			// 15 rows or fewer triggers on any scroll. The loadingTabs check above keeps repeated
			// scroll events from sending a second request while one is pending.
			if (firstVisibleItem + visibleItemCount >= totalItemCount - 15) {
				try {
					JSONArray gamesList = (JSONArray)gamesByTab.get(1);
					// The cursor is the last tournament in the cached tab-1 list. An empty list
					// gives index -1, which getJSONObject rejects with the JSONException caught
					// below.
					JSONObject gameItem = gamesList.getJSONObject(gamesList.length() - 1);
					loadGames(1, gameItem.getString("tournament_id"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	private void loadProfilePic() {
		ImageView profilePic = (ImageView)findViewById(ViewIds.profile_pic);
		NotificationHelper.loadRoundedImage(this, profilePic, AppSession.getInstance().getProfilePicUrl(),
				1, 30, -1);
	}
	
	
	private void registerReceivers() {
		// Handles a deposit push: it parses the JSON in the "com.parse.Data" extra, writes the new
		// balance string into the session user object, refreshes the balance, and toasts the
		// deposited amount.
		BroadcastReceiver depositReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				try {
					if ((intent.getAction().compareTo("com.fennonia.RECEIVED_DEPOSIT") == 0)) {
						String strPushData = intent.getExtras().getString("com.parse.Data");
						JSONObject pushData = new JSONObject(strPushData);
						String btcBalance = pushData.getString("btc_account_balance");
						AppSession.getInstance().getUserObject().put("btc_account_balance", btcBalance);
						AppSession.getInstance().fetchBtcBalance(MyGamesActivity.this);
						String btcDeposited = pushData.getString("btc_received");
						Toast.makeText(getBaseContext(), String.format(getResources().getString(
								StringIds.btc_received_toast), btcDeposited),
								Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
        // Because a broadcast permission is given, only senders holding that permission can
        // deliver to this receiver.
        registerReceiver(depositReceiver, new IntentFilter("com.fennonia.RECEIVED_DEPOSIT"), "com.fennonia.permission.BROADCAST", null);
        receivers.put("RECEIVED_DEPOSIT", depositReceiver);

        // The next two receivers are registered only while the session is not active.
        if (AppSession.getInstance().isSessionActive() != true) {
	        BroadcastReceiver balanceReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					try {
						// Same balance update as the deposit receiver, but without a toast.
						if ((intent.getAction().compareTo("com.fennonia.UPDATE_ACCOUNT_BALANCE") == 0)) {
							String strPushData = intent.getExtras().getString("com.parse.Data");
							JSONObject pushData = new JSONObject(strPushData);
							String btcBalance = pushData.getString("btc_account_balance");
							AppSession.getInstance().getUserObject().put("btc_account_balance", btcBalance);
							AppSession.getInstance().fetchBtcBalance(MyGamesActivity.this);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
	        };
	        registerReceiver(balanceReceiver, new IntentFilter("com.fennonia.UPDATE_ACCOUNT_BALANCE"), "com.fennonia.permission.BROADCAST", null);
	        receivers.put("UPDATE_ACCOUNT_BALANCE", balanceReceiver);

	        BroadcastReceiver playerCountReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					try {
						if ((intent.getAction().compareTo("com.fennonia.TOURNAMENT_MESSAGE") == 0)) {
							String strPushData = intent.getExtras().getString("com.parse.Data");
							JSONObject pushData = new JSONObject(strPushData);
							String message =pushData.getString("message");
							// A results push marks the matching open game complete and replaces
							// its player list. The list refresh, notification cancel and win sound
							// happen only when a match was found and the open tab is showing. The
							// balance below is updated whether or not anything matched.
							if (message.compareTo("tournament_results") == 0) {
								String tournamentId = pushData.getString("tournament_ic");
								JSONArray playerList = NotificationHelper.optJsonArray(pushData, "player");
								if (updateTournament(tournamentId, playerList, "complete") == true) {
									if (adapter != null && tabPosition == 0) {
										adapter.notifyDataSetChanged();
										
										NotificationHelper.cancelQueuedNotification(MyGamesActivity.this,
												pushData.getString("tournament_ic"));
										SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(MyGamesActivity.this);
									    Boolean soundEnabled = sharedPrefs.getBoolean("sound_preference",true);									    
									    if (soundEnabled) {
										    // The player releases itself when playback completes.
										    MediaPlayer mp2 = MediaPlayer.create(MyGamesActivity.this, GameResourceIds.win);
										    mp2.setOnCompletionListener(MediaPlayer::release);
										    mp2.start();
									    }
									}
								}
								String btcBalance = pushData.getString("btc_account_balance");
								AppSession.getInstance().getUserObject().put("btc_account_balance", btcBalance);
								AppSession.getInstance().fetchBtcBalance(MyGamesActivity.this);
							}
							
							// This is a separate check, not an else branch. A players update finds
							// its tournament through the "tournament_instance_code" key instead of
							// "tournament_ic".
							if (message.compareTo("update_tournament_players") == 0) {
								String tournamentId = pushData.getString("tournament_instance_code");
								JSONArray playerList = NotificationHelper.optJsonArray(pushData, "player");
								if (updateTournament(tournamentId, playerList, "open") == true) {
									if (adapter != null && tabPosition == 0) {
										adapter.notifyDataSetChanged();
										NotificationHelper.playSound(MyGamesActivity.this, GameResourceIds.player_update);
									}
								}
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
	        };
	        registerReceiver(playerCountReceiver, new IntentFilter("com.fennonia.TOURNAMENT_MESSAGE"), "com.fennonia.permission.BROADCAST", null);
	        receivers.put("TOURNAMENT_MESSAGE", playerCountReceiver);
        }
	}
	// Update tournaments on the open games list.
	final Boolean updateTournament(String tournamentId, JSONArray playerList, String status) throws JSONException  {
		// Scans the cached open-games array linearly and changes only the first entry whose
		// tournament_ic equals tournamentId. It returns false when tab 0 was never loaded or
		// nothing matches, so callers skip the refresh.
		Boolean updated = false;
    	JSONArray openGames = gamesByTab.get(0);
    	if (openGames != null) {
    		for (int i = 0; i < openGames.length(); ++i) {
    	    	JSONObject game = openGames.getJSONObject(i);
    	    	if (game.getString("tournament_ic").compareTo(tournamentId) == 0) {
    	    		updated = true;
    	    		game.put("tournament_status", status);
    	    		game.put("player", playerList);
    	    		break;
    	    	}
    		}
    	}
    	return (updated);
	}

	private void unregisterReceivers() {
		for( Map.Entry<String, BroadcastReceiver> entry : receivers.entrySet() ) {
			unregisterReceiver(entry.getValue());
		}
		// After the map is emptied, a later call finds no receivers to unregister.
		receivers.clear();
	}

	private void updateBlocker(Boolean block) {
		if (block == true) {
			// Counts nested blocking loads. Example: two first-page loads raise the count to 2,
			// and the overlay hides only when both have finished and the count is back to 0.
			if (blockerCount == 0) {
				findViewById(ViewIds.ui_blocker).setVisibility(View.VISIBLE);
			}
			blockerCount++;
		} else {
			blockerCount--;
			if (blockerCount == 0) {
				findViewById(ViewIds.ui_blocker).setVisibility(View.GONE);
			}
		}
	}

	private void showGames(int tabPosition, JSONArray gamesList) {
		final ListView listView = (ListView)findViewById(ViewIds.game_list_view);
		final TextView emptyView = (TextView)findViewById(ViewIds.empty_view);
		// A non-empty list is shown in the shared adapter. An empty list hides the ListView and
		// shows a tab-specific message, and the adapter keeps its previous data.
		if (gamesList.length() > 0) {
			if (adapter == null) {
				adapter = new TournamentAdapter(this, gameClassName, gamesList);
				listView.setAdapter(adapter);

				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					}
				});
			} else {
				adapter.setTournaments(gamesList);
			}
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		} else {
			// Any tab position other than 0 or 1 leaves msgId at 0.
			int msgId = 0;
			switch (tabPosition) {
			case 0:
				msgId = StringIds.empty_open_games_tab;
				break;
			case 1:
				msgId = StringIds.empty_my_games_tab;
				break;
			}
			emptyView.setText(msgId);
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
	}

    /**
     * Sends one getGameResults request for a tab. A null sinceTournamentId asks for the first page
     * and replaces that tab's cache. A non-null value asks for the page after that tournament and
     * appends to the cache.
     */
    final void loadGames(final int tabPosition, final String sinceTournamentId) {
		if (loadingTabs.get(tabPosition) != true) {
			loadingTabs.put(tabPosition,  true);
			backAllowed = false;
			// Only first-page loads show the blocker, so paging while scrolling does not cover the
			// list.
			if (sinceTournamentId == null)
				updateBlocker(true);
			
			HashMap<String, String> params = new HashMap<String, String>();
			String gameResultType = null;
			switch (tabPosition) {
			case 0:
				// The server's result type is "open_games" for tab 0 and "all_games" for tab 1.
				gameResultType = "open_games";
				break;
			case 1:
				gameResultType = "all_games";
				break;
			}
			params.put("game_result_type",  gameResultType);
			if (sinceTournamentId != null) {
				params.put("since_tournament_id", sinceTournamentId);
			}
			ServerApi.getGameResults(params, new ApiCallback(this) {
				@Override
				public void onSuccess(JSONObject gameResults) {
					try {
						JSONArray gamesList;
						// A response without a "tournament" key is treated as an empty list.
						if (gameResults.has("tournament")) {
							gamesList = (JSONArray)NotificationHelper.optJsonArray(gameResults, "tournament");
						} else {
							gamesList = new JSONArray();
						}
						// The response's own game_result_type, not the tab argument, decides
						// whether the pagination path can apply.
						Boolean myGames = gameResults.getString("game_result_type").compareTo("all_games") == 0;
						if (myGames == true && sinceTournamentId != null) {
							// Paged results are appended to the existing tab-1 array, which the
							// adapter already displays, so a notify is enough to show them.
							JSONArray oldList = (JSONArray)gamesByTab.get(1);
							for (int i = 0; i < gamesList.length(); ++i) {
								oldList.put(gamesList.get(i));
							}
							if (tabPosition == MyGamesActivity.this.tabPosition)
								adapter.notifyDataSetChanged();
						}
						else {
							gamesByTab.put(tabPosition, gamesList);
							if (tabPosition == MyGamesActivity.this.tabPosition)
								showGames(tabPosition, gamesList);
						}
						if (myGames) {
							// more_available arrives as a string, and only the exact string "true"
							// enables further paging.
							MyGamesActivity.this.moreAvailable = gameResults.getString("more_available").compareTo("true") == 0;
						}
						if (sinceTournamentId == null)
							updateBlocker(false);
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// The tab flag and Back are reset after the try, whether or not parsing
					// succeeded.
					loadingTabs.put(tabPosition,  false);
					backAllowed = true;
				}
	
				@Override
				public void onError(String code, String message, Object rawData) {
					// The error dialog appears only when an error code is present and the activity
					// is resumed. The blocker and flags are reset in either case.
					if (code != null && MyGamesActivity.this.state == ActivityState.RESUMED) {
						AlertDialog alertDialog = new AlertDialog.Builder(MyGamesActivity.this).create();
						alertDialog.setTitle(getResources().getString(StringIds.err_title_get_my_games));
						alertDialog.setMessage(Html.fromHtml(message).toString());
						alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
							}
						});
						alertDialog.show();
					}
					if (sinceTournamentId == null)
						updateBlocker(false);
					loadingTabs.put(tabPosition,  false);
					backAllowed = true;
				}
			});
		}
    }

	@Override
	public void onAccountBalanceUpdated(JSONObject result) {
		try {
			// Same balance update as the balance receiver, delivered through the session event
			// listener instead of a broadcast.
			String btcBalance = result.getString("btc_account_balance");
			AppSession.getInstance().getUserObject().put("btc_account_balance", btcBalance);
			AppSession.getInstance().fetchBtcBalance(this);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onHeadToHeadChallenge(JSONObject result) {
		
	}

	@Override
	public void onTournamentResults(JSONObject result) {
		try {
			// Mirrors the receiver's tournament_results branch: it marks the matching open game
			// complete, and refreshes, cancels the queued notification and plays the win sound
			// only when the open tab is showing. The balance is updated whether or not a game
			// matched.
			String tournamentId = result.getString("tournament_ic");
			JSONArray playerList = NotificationHelper.optJsonArray(result, "player");
			if (updateTournament(tournamentId, playerList, "complete") == true) {
				if (adapter != null && tabPosition == 0) {
					adapter.notifyDataSetChanged();
					
					NotificationHelper.cancelQueuedNotification(MyGamesActivity.this, result.getString("tournament_ic"));
					SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(MyGamesActivity.this);
				    Boolean soundEnabled = sharedPrefs.getBoolean("sound_preference",true);									    
				    if (soundEnabled) {
					    MediaPlayer mp2 = MediaPlayer.create(MyGamesActivity.this, GameResourceIds.win);
					    mp2.setOnCompletionListener(MediaPlayer::release);
					    mp2.start();
				    }
				}
			}
			String btcBalance = result.getString("btc_account_balance");
			AppSession.getInstance().getUserObject().put("btc_account_balance", btcBalance);
			AppSession.getInstance().fetchBtcBalance(this);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onTournamentPlayerAssigned(JSONObject result) {
		
	}

	@Override
	public void onTournamentPlayersUpdated(JSONObject result) {
		try {
			// Mirrors the receiver's update_tournament_players branch: it sets the matching open
			// game back to "open" with the new players and plays the update sound when the open
			// tab is visible.
			String tournamentId = result.getString("tournament_instance_code");
			JSONArray playerList = NotificationHelper.optJsonArray(result, "player");
			if (updateTournament(tournamentId, playerList, "open") == true) {
				if (adapter != null && tabPosition == 0) {
					adapter.notifyDataSetChanged();
					NotificationHelper.playSound(this, GameResourceIds.player_update);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public Activity getActivity() {
		return this;
	}
}
