/*
 * Exercises MainMenuActivity under Robolectric: loading the game list and prompts, starting games
 * from list rows and tournament panels, gating paid entries, handling join errors, receiving
 * pushed broadcasts and logging out. Each test answers the menu's requests by hand. menuReply
 * holds the callback of the first request, get_available_games, and answered checks the latest
 * recorded action before returning its callback. setUp gives the shared AppSession a user with
 * balance 0.5 and deposit address 1Dep, so later asserts can tell changed values from unchanged
 * ones.
 */
package com.fennonia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.internal.view.menu.MenuItemWrapper;
import com.fennonia.adapter.FeeAdapter;
import com.fennonia.api.ApiCallback;
import com.fennonia.api.ShadowServerApi;
import com.fennonia.auth.AuthenticateActivity;
import com.fennonia.coincrusher.game.MainGame;
import com.fennonia.dialog.RateAppDialog;
import com.fennonia.splash.GameSplashActivity;
import com.fennonia.splash.SplashActivity;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The main menu opened as the launcher opens it. Its requests are recorded by ShadowServerApi (no
 * server is reachable) and answered by calling the recorded callbacks with the JSON the code reads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.fennonia.api", shadows = ShadowServerApi.class)
public class MainMenuActivityTest {
	/**
	 * A free tournament, id 4, with entry fee 0 and four players. Its spec is itself a JSON
	 * string, hence the double escaping.
	 */
	static final String FREE_4 = "{\"id\":4,\"name\":\"Coins 4\",\"type\":\"competition\",\"status\":\"open\","
			+ "\"spec\":\"{\\\"entry_fee\\\":0,\\\"player_count\\\":4,\\\"payout\\\":[{\\\"label\\\":\\\"1st\\\",\\\"amount\\\":0.001}]}\"}";
	/**
	 * A paid tournament, id 7, with a 0.01 entry fee.
	 */
	static final String PAID = "{\"id\":7,\"name\":\"Pro\",\"type\":\"competition\",\"icon_url\":\"http://127.0.0.1:9/i.png\","
			+ "\"summary\":\"Pro\",\"spec\":\"{\\\"entry_fee\\\":0.01,\\\"player_count\\\":4,\\\"payout\\\":[]}\"}";
	/**
	 * A head-to-head tournament, id 61, for two players; the challenge test expects the entry to
	 * use this id.
	 */
	static final String DUEL = "{\"id\":61,\"name\":\"Duel\",\"type\":\"headtohead\",\"icon_url\":\"http://127.0.0.1:9/i.png\","
			+ "\"summary\":\"Duel\",\"spec\":\"{\\\"entry_fee\\\":0,\\\"player_count\\\":2,\\\"payout\\\":[]}\"}";
	MainMenuActivity a;
	/**
	 * Kept separately because every later request overwrites ShadowServerApi.callback.
	 */
	ApiCallback menuReply;

	@Before
	public void setUp() throws Exception {
		// AppSession is a shared singleton, so setUp also clears the head-to-head queue and the
		// profile info left by earlier tests.
		AppSession.getInstance().setUserObject(new JSONObject("{\"username\":\"alice\",\"instance_code\":\"U1\","
				+ "\"btc_account_balance\":\"0.5\",\"btc_deposit_address\":\"1Dep\",\"login_token\":\"t\"}"));
		AppSession.getInstance().getHeadToHeadGames().clear();
		AppSession.getInstance().setProfileInfo(null);
		// Built without setup(): only its overrides are needed, not its screen.
		GameSplashActivity launcher = Robolectric.buildActivity(GameSplashActivity.class).get();
		Intent intent = new Intent();
		// Calls the launcher's private putGameExtras so the menu gets the same extras
		// GameSplashActivity supplies, such as instance_code coincrusher and game_type wager.
		ReflectionHelpers.callInstanceMethod(SplashActivity.class, launcher, "putGameExtras", ClassParameter.from(Intent.class, intent));
		a = Robolectric.buildActivity(MainMenuActivity.class, intent).setup().get();
		menuReply = ShadowServerApi.callback;
	}

	/**
	 * Fails the test if the last request was not action, so a reply never reaches the wrong
	 * callback.
	 */
	private ApiCallback answered(String action) {
		assertEquals(action, ShadowServerApi.action);
		return ShadowServerApi.callback;
	}

	/**
	 * extra is spliced in as more top-level keys, so it must be empty or start with a comma. The
	 * reply nests games, then league, then a tournament array, each named by the node keys.
	 */
	private void load(String extra, String games) throws Exception {
		menuReply.onSuccess(new JSONObject("{\"outer_node\":\"games\",\"games\":{\"instance_node_name\":\"league\","
				+ "\"background_url\":\"http://127.0.0.1:9/b.png\",\"league\":{\"name\":\"Free\",\"instance_node_name\":\"tournament\","
				+ "\"tournament\":[" + games + "]}}" + extra + "}"));
	}

	private Intent started() {
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void loadShowsTheGamesTheUsernamePromptAndTheRatePrompt() throws Exception {
		// The list request went out during setup, before any reply.
		assertEquals("get_available_games", ShadowServerApi.action);
		assertEquals("coincrusher", ShadowServerApi.params.get("instance_code"));
		assertEquals("wager", ShadowServerApi.params.get("game_type"));
		// The splash sets story_open after a new sign-up.
		a.getIntent().putExtra("story_open", true);
		// Answering the list request triggers everything checked below: the list, the rate dialog,
		// the username prompt and a promotions request.
		load(",\"rate_app\":\"true\"", PAID);
		ListView list = (ListView) a.findViewById(ViewIds.game_list_view);
		assertEquals(1, list.getAdapter().getCount());
		assertTrue(ShadowDialog.getLatestDialog() instanceof RateAppDialog);
		assertNotNull(a.actionMode);
		assertEquals(View.VISIBLE, a.findViewById(ViewIds.set_username_view).getVisibility());
		assertNotNull(answered("get_bitplay_promotions"));
		assertTrue(a.backPressEnabled);
		// The rate button sends rate_app with rating_action rated; only its reply opens the store
		// page.
		ShadowDialog.getLatestDialog().findViewById(ViewIds.rate_app_button).performClick();
		assertEquals("rated", ShadowServerApi.params.get("rating_action"));
		answered("rate_app").onSuccess(new JSONObject("{\"rating_action\":\"rated\"}"));
		assertEquals("market://details?id=" + a.getPackageName(), started().getDataString());
	}

	@Test
	public void listRowStartsTheGameWithItsPayloadOncePerTap() throws Exception {
		load("", PAID);
		ListView list = (ListView) a.findViewById(ViewIds.game_list_view);
		// Two taps in a row: only the first starts a game.
		list.performItemClick(null, 0, 0);
		list.performItemClick(null, 0, 0);
		Intent game = started();
		assertEquals(MainGame.class.getName(), game.getComponent().getClassName());
		// The payload is the tournament object serialized again, so it is compared with PAID
		// parsed and serialized the same way.
		assertEquals(new JSONObject(PAID).toString(), game.getStringExtra("payload"));
		assertEquals("wager", game.getStringExtra("game_type"));
		// The second tap came within 500 ms and started nothing.
		assertEquals(null, started());
		// 600 ms is past the 500 ms tap guard, so the next tap starts a game again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		list.performItemClick(null, 0, 0);
		assertNotNull(started());
	}

	@Test
	public void leaguePickRefillsTheListFromAnObjectOrAnArray() throws Exception {
		load("", PAID);
		ListView list = (ListView) a.findViewById(ViewIds.game_list_view);
		// The Pro league holds one tournament as a bare object, and the Free league holds two in
		// an array; both shapes must fill the list.
		JSONArray leagues = new JSONArray("[{\"name\":\"Pro\",\"instance_node_name\":\"tournament\",\"tournament\":" + PAID + "},"
				+ "{\"name\":\"Free\",\"instance_node_name\":\"tournament\",\"tournament\":[" + FREE_4 + "," + PAID + "]}]");
		// Picking Free in the grid lists its two tournaments.
		new LeagueGridSelectionListener(a, new FeeAdapter(a, leagues)).onSelected(leagues.getJSONObject(1));
		assertEquals(2, list.getAdapter().getCount());
		// Spinner position 0 is Pro, whose single object gives one row.
		new LeagueSpinnerSelectionListener(a, leagues).onItemSelected(null, null, 0, 0);
		assertEquals(1, list.getAdapter().getCount());
	}

	@Test
	public void freeTournamentOpensItsPanelAndEntryStartsTheGame() throws Exception {
		// free_only with the white_text theme brings in the free tournament and practice buttons
		// and the winners panel.
		load(",\"free_only\":\"true\",\"free_only_theme\":\"white_text\"", FREE_4);
		assertEquals(View.VISIBLE, a.findViewById(ViewIds.winner_display_container).getVisibility());
		a.findViewById(ViewIds.free_tournament_button).performClick();
		assertEquals("Coins 4", ((TextView) a.findViewById(ViewIds.tournament_name)).getText().toString());
		a.findViewById(ViewIds.enter_tournament_button).performClick();
		// Entering sends the panel's tournament id.
		assertEquals("4", ShadowServerApi.params.get("tournament_type_id"));
		answered("enter_tournament").onSuccess(new JSONObject("{\"tournament_ic\":\"T9\",\"player_ic\":\"P9\","
				+ "\"tournament_type_id\":\"4\",\"high_score\":\"120\",\"client_location\":\"CA\"}"));
		Intent game = started();
		assertEquals(new JSONObject(FREE_4).toString(), game.getStringExtra("payload"));
		// The default here is true, so false shows the entry set practice to false.
		assertFalse(game.getBooleanExtra("practice", true));
		assertEquals("P9", game.getStringExtra("player_ic"));
		assertEquals("120", game.getStringExtra("high_score"));
		assertTrue(game.getBooleanExtra("free_only", false));
	}

	@Test
	public void freePracticeStartsAPracticeGame() throws Exception {
		load(",\"free_only\":\"true\",\"free_only_theme\":\"white_text\"", FREE_4);
		a.findViewById(ViewIds.free_practice_button).performClick();
		Intent game = started();
		assertTrue(game.getBooleanExtra("practice", false));
		assertEquals("4", game.getStringExtra("tournament_type_id"));
		assertEquals(new JSONObject(FREE_4).toString(), game.getStringExtra("payload"));
	}

	@Test
	public void paidEntryWaitsForALocationThatAllowsIt() throws Exception {
		// Set directly, since no list reply is given in this test.
		a.selectedTournament = new JSONObject(PAID);
		// Cleared so that any request the click sends would show up.
		ShadowServerApi.action = null;
		a.findViewById(ViewIds.enter_tournament_button).performClick();
		// No geocoded location exists in this test, so the paid entry is held back.
		assertEquals(null, ShadowServerApi.action);
		// geofence false skips the location checks, and the same click now sends enter_tournament
		// for id 7.
		AppSession.getInstance().getUserObject().put("geofence", "false");
		a.findViewById(ViewIds.enter_tournament_button).performClick();
		assertEquals("7", ShadowServerApi.params.get("tournament_type_id"));
	}

	@Test
	public void entryErrorsOpenDepositVideoAdOrTheServersScreen() throws Exception {
		a.selectedTournament = new JSONObject(PAID);
		// The server reports a short balance, and the data carries the new balance, 0.002.
		new JoinTournamentCallback(a, a, "C1", "OPP", 0.01).onError("INSUFFICIENT_FUNDS", "Not enough", "0.002");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Accepting stores the balance from the error data, toasts the 0.01 fee and shows the
		// deposit address from setUp.
		assertEquals("0.002", AppSession.getInstance().getUserObject().getString("btc_account_balance"));
		assertEquals(String.format(a.getString(StringIds.insufficient_funds_toast), "0.01"), ShadowToast.getTextOfLatestToast());
		assertEquals("1Dep", ((TextView) a.findViewById(ViewIds.receive_address_value)).getText().toString());

		// A profile with adcolony settings, under the vendor key named in the error data.
		AppSession.getInstance().setProfileInfo(new JSONObject("{\"adcolony\":{\"app_id\":\"A\",\"more_game_plays\":\"Z\"}}"));
		// Daily limit reached with video enabled: the menu starts the ad activity for result with
		// request code 5. It keeps the tournament and opponent codes for use after the ad.
		new JoinTournamentCallback(a, a, "C1", "OPP", 0.01).onError("DAILY_GAME_COUNT_EXCEEDED", "Limit", "{\"video_interstitial_enabled\":\"true\","
				+ "\"vendor\":\"adcolony\",\"title\":\"t\",\"header\":\"h\",\"body\":\"b\",\"error_header\":\"eh\",\"error_body\":\"eb\"}");
		ShadowActivity.IntentForResult ad = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(AdColonyVideoAdActivity.class.getName(), ad.intent.getComponent().getClassName());
		assertEquals(5, ad.requestCode);
		assertEquals("C1", a.pendingTournamentCode);
		assertEquals("OPP", a.pendingOpponentCode);

		// LAUNCH_WEBVIEW opens a screen given the url from the error data.
		new JoinTournamentCallback(a, a, null, null, 0.01).onError("LAUNCH_WEBVIEW", "", "{\"url\":\"https://x.example/\",\"webview_title\":\"T\"}");
		assertEquals("https://x.example/", started().getStringExtra("url"));
	}

	@Test
	public void acceptedChallengeEntersTheListsHeadToHeadTournament() throws Exception {
		AppSession.getInstance().getUserObject().put("profile_pic", "http://127.0.0.1:9/a");
		// The list must contain DUEL so the challenge can find a head-to-head tournament.
		load("", PAID + "," + DUEL);
		while (AppSession.getInstance().pollPendingGame() != null);
		// Queued after the loop above emptied the queue, so this is the only pending game.
		AppSession.getInstance().addPendingGame(new JSONObject("{\"tournament_ic\":\"M5\",\"prize\":\"0.002\",\"entry_fee\":\"0\","
				+ "\"opponent\":{\"username\":\"bob\",\"score\":\"40\",\"profile_pic\":\"http://127.0.0.1:9/b\"},"
				+ "\"me\":{\"username\":\"alice\",\"profile_pic\":\"http://127.0.0.1:9/a\"}}"));
		// Advances the main looper 1.1 s so the menu takes the pending game and shows its
		// challenge dialog.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		ShadowDialog.getLatestDialog().findViewById(ViewIds.enter_challenge_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The challenge is entered through the list's head-to-head tournament, id 61, with the
		// challenge's own code M5.
		assertEquals("enter_tournament", ShadowServerApi.action);
		assertEquals("61", ShadowServerApi.params.get("tournament_type_id"));
		assertEquals("M5", ShadowServerApi.params.get("tournament_ic"));
	}

	@Test
	public void pushedMessagesUpdateTheBalanceAndQueueChallenges() throws Exception {
		// Pushed data arrives as a JSON string in the com.parse.Data extra.
		a.sendBroadcast(new Intent("com.fennonia.RECEIVED_DEPOSIT").putExtra("com.parse.Data", "{\"btc_account_balance\":\"0.7\",\"btc_received\":\"0.2\"}"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("0.7", AppSession.getInstance().getUserObject().getString("btc_account_balance"));
		assertEquals(String.format(a.getString(StringIds.btc_received_toast), "0.2"), ShadowToast.getTextOfLatestToast());
		a.sendBroadcast(new Intent("com.fennonia.UPDATE_ACCOUNT_BALANCE").putExtra("com.parse.Data", "{\"btc_account_balance\":\"0.8\"}"));
		a.sendBroadcast(new Intent("com.fennonia.TOURNAMENT_MESSAGE").putExtra("com.parse.Data",
				"{\"message\":\"head_to_head_challenge\",\"message_data\":{\"tournament_ic\":\"C7\"}}"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("0.8", AppSession.getInstance().getUserObject().getString("btc_account_balance"));
		// One queued challenge, counted from the empty queue left by setUp.
		assertEquals(1, AppSession.getInstance().getHeadToHeadCount());
	}

	@Test
	public void pushedMessagesFromAnotherAppAreIgnored() throws Exception {
		PackageInfo other = new PackageInfo();
		other.packageName = "com.example.other";
		shadowOf(a.getPackageManager()).installPackage(other);
		// A context for another package, so these broadcasts come from outside the app.
		Context outside = a.createPackageContext(other.packageName, 0);
		outside.sendBroadcast(new Intent("com.fennonia.RECEIVED_DEPOSIT").putExtra("com.parse.Data", "{\"btc_account_balance\":\"9\",\"btc_received\":\"9\"}"));
		outside.sendBroadcast(new Intent("com.fennonia.TOURNAMENT_MESSAGE").putExtra("com.parse.Data",
				"{\"message\":\"head_to_head_challenge\",\"message_data\":{\"tournament_ic\":\"C7\"}}"));
		shadowOf(Looper.getMainLooper()).idle();
		// The balance is still setUp's 0.5 and no challenge is queued, so both messages were
		// dropped.
		assertEquals("0.5", AppSession.getInstance().getUserObject().getString("btc_account_balance"));
		assertEquals(0, AppSession.getInstance().getHeadToHeadCount());
	}

	@Test
	public void logoutAsksThenOpensSignInAndKeepsTheMenuForItsResult() throws Exception {
		// Id 1 with the logout title, wrapped in the ActionBarSherlock menu item type the menu
		// handler takes.
		RoboMenuItem item = new RoboMenuItem(1);
		item.setTitle(a.getString(StringIds.submenu_logout));
		a.onOptionsItemSelected(new MenuItemWrapper(item));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The sign-in screen opens only after log_out succeeds.
		answered("log_out").onSuccess(new JSONObject());
		ShadowActivity.IntentForResult signIn = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(AuthenticateActivity.class.getName(), signIn.intent.getComponent().getClassName());
		// Started for result with code 0, and the menu stays open to receive the result.
		assertEquals(0, signIn.requestCode);
		assertFalse(a.isFinishing());
	}
}
