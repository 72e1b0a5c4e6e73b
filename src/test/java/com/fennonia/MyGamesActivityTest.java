/*
 * Checks the my-games screen: the open-games list requested at start, the all-games tab with its
 * rows and replay button, paging as the list scrolls, and the broadcast receivers. The activity is
 * fully set up, which sends the first request. Each test answers ShadowServerApi's recorded
 * callback with JSON built by games, then reads the ListView's adapter.
 */
package com.fennonia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fennonia.api.ShadowServerApi;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowServerApi.class, instrumentedPackages = "com.fennonia.api")
public class MyGamesActivityTest {
	private MyGamesActivity activity;
	private ListView list;

	@Before
	public void setUp() throws Exception {
		// Clearing AppSession's static instance before initialize gives each test a session
		// holding only this user, so state from other test classes does not leak in.
		ReflectionHelpers.setStaticField(AppSession.class, "instance", null);
		AppSession.initialize(RuntimeEnvironment.getApplication()).setUserObject(new JSONObject("{\"username\":\"amy\",\"btc_account_balance\":\"1\"}"));
		// game_class_name names the activity a replay opens; the replay test expects
		// WebviewActivity to be started.
		Intent start = new Intent().putExtra("game_class_name", WebviewActivity.class.getName());
		activity = Robolectric.buildActivity(MyGamesActivity.class, start).setup().get();
		list = (ListView) activity.findViewById(ViewIds.game_list_view);
	}

	/** count games with ids from..from+count-1, each with one player who can be replayed */
	private static JSONObject games(String type, int from, int count, String more) throws Exception {
		JSONArray rows = new JSONArray();
		for (int i = from; i < from + count; i++) {
			// Every row has one player in place 1 with can_replay true and an id of "p" plus the
			// index. The status is open only for open_games and complete otherwise. For example,
			// games("all_games", 0, 3, "false") yields ids t0 to t2 and players p0 to p2.
			rows.put(new JSONObject("{\"tournament_id\":\"t" + i + "\",\"tournament_ic\":\"ic" + i + "\",\"title\":\"Game " + i + "\",\"tournament_datetime\":\"1400000000\",\"tournament_status\":\"" + (type.equals("open_games") ? "open" : "complete") + "\",\"can_replay\":\"true\","
					+ "\"player\":{\"id\":\"p" + i + "\",\"username\":\"amy\",\"profile_pic\":\"http://127.0.0.1:9/a.png\",\"place\":\"1\",\"status\":\"complete\",\"score\":\"900\",\"won_amount\":\"0.5\"}}"));
		}
		return new JSONObject().put("game_result_type", type).put("tournament", rows).put("more_available", more);
	}

	private void selectMyGames(int count, String more) throws Exception {
		// Tab 1 is the all-games tab. Selecting it sends a request whose game_result_type is
		// all_games, answered here with count rows.
		activity.getSupportActionBar().getTabAt(1).select();
		assertEquals("all_games", ShadowServerApi.params.get("game_result_type"));
		ShadowServerApi.callback.onSuccess(games("all_games", 0, count, more));
	}

	@Test
	public void showsOpenAndAllGamesAndOpensAReplay() throws Exception {
		assertEquals("Signed in as amy", ((TextView) activity.findViewById(ViewIds.username_text)).getText().toString());
		assertEquals("open_games", ShadowServerApi.params.get("game_result_type"));
		// An open_games reply with no tournament array leaves the list empty and shows
		// empty_open_games_tab.
		ShadowServerApi.callback.onSuccess(new JSONObject("{\"game_result_type\":\"open_games\"}"));
		assertEquals(activity.getString(StringIds.empty_open_games_tab), ((TextView) activity.findViewById(ViewIds.empty_view)).getText().toString());

		selectMyGames(3, "false");
		assertEquals(3, list.getAdapter().getCount());
		// Row 2 holds game t2. Its place "1" shows as "1st", and its replay button starts
		// WebviewActivity with the player's id p2 as replay_id.
		View row = list.getAdapter().getView(2, null, list);
		assertEquals(String.format(activity.getString(StringIds.place_label), "1st"), ((TextView) row.findViewById(ViewIds.first_place_label)).getText().toString());
		row.findViewById(ViewIds.first_replay).performClick();
		Intent replay = shadowOf(activity).getNextStartedActivity();
		assertEquals(WebviewActivity.class.getName(), replay.getComponent().getClassName());
		assertEquals("p2", replay.getStringExtra("replay_id"));
	}

	@Test
	public void pagesNearTheEndOnlyWhileMoreAreAvailable() throws Exception {
		selectMyGames(20, "true");
		ShadowServerApi.action = null;
		// onScroll takes first visible, visible count and total. With 20 rows and more_available
		// true, first 0 with 4 visible sends nothing, while first 1 with 4 visible asks for the
		// page after the last id, t19. While that page is pending, a further scroll sends nothing.
		// Once the reply brings 21 rows with more_available false, no further request is made.
		activity.onScroll(list, 0, 4, 20);
		assertNull(ShadowServerApi.action);
		activity.onScroll(list, 1, 4, 20);
		assertEquals("t19", ShadowServerApi.params.get("since_tournament_id"));
		ShadowServerApi.action = null;
		activity.onScroll(list, 16, 4, 20);
		assertNull(ShadowServerApi.action);
		ShadowServerApi.callback.onSuccess(games("all_games", 20, 1, "false"));
		assertEquals(21, list.getAdapter().getCount());
		activity.onScroll(list, 16, 5, 21);
		assertNull(ShadowServerApi.action);
	}

	@Test
	public void receiversUpdateTheOpenGameAndTheBalance() throws Exception {
		// The initial open_games request is answered with one open game, ic0.
		ShadowServerApi.callback.onSuccess(games("open_games", 0, 1, "false"));
		// The tournament_results broadcast for ic0 marks that row complete and sends
		// cancel_queued_notification. The deposit broadcast after it sets the balance to 3 and
		// shows btc_received_toast with the received amount.
		activity.sendBroadcast(new Intent("com.fennonia.TOURNAMENT_MESSAGE").putExtra("com.parse.Data",
				"{\"message\":\"tournament_results\",\"tournament_ic\":\"ic0\",\"btc_account_balance\":\"2\",\"player\":{\"username\":\"amy\",\"place\":\"1\"}}"));
		activity.sendBroadcast(new Intent("com.fennonia.RECEIVED_DEPOSIT").putExtra("com.parse.Data", "{\"btc_account_balance\":\"3\",\"btc_received\":\"1\"}"));
		// Robolectric delivers the broadcasts through the main looper, so idle runs both receivers
		// before the asserts.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("complete", ((JSONObject) list.getAdapter().getItem(0)).getString("tournament_status"));
		assertEquals("cancel_queued_notification", ShadowServerApi.action);
		assertEquals("3", AppSession.getInstance().getUserObject().getString("btc_account_balance"));
		assertEquals(String.format(activity.getString(StringIds.btc_received_toast), "1"), ShadowToast.getTextOfLatestToast());
	}
}
