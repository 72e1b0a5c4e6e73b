/*
 * Robolectric tests of MainGame, a HeadToHeadGameActivity, around one round. launch builds the
 * intent the menu would send, with the game class name, a practice flag, a payload naming the free
 * tournament type 1 and an empty main_menu_view; start adds a player code and keeps the controller
 * so that tearDown can destroy the screen. Each request lands in ShadowServerApi, where a test
 * checks its action and parameters and then answers it through the stored callback to move the
 * screen on.
 */
package com.fennonia.coincrush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fennonia.AppSession;
import com.fennonia.MyGamesActivity;
import com.fennonia.StringIds;
import com.fennonia.ViewIds;
import com.fennonia.api.ShadowServerApi;
import com.fennonia.coincrusher.game.MainGame;

import java.time.Duration;
import java.util.zip.Inflater;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The game screen around a round: its buttons, the post game view, and the replies of the server
 * calls it makes (recorded by ShadowServerApi, since no server is reachable).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.fennonia.api", shadows = ShadowServerApi.class)
public class HeadToHeadGameActivityTest {
	/**
	 * spec is itself a JSON string, so it is escaped twice; id 1 reaches the server as
	 * tournament_type_id "1".
	 */
	static final String PAYLOAD = "{\"id\":1,\"name\":\"Coins\",\"spec\":\"{\\\"entry_fee\\\":0}\"}";
	/**
	 * One scoreboard row, with every field given as a string.
	 */
	static final String ROW = "{\"username\":\"bob\",\"profile_pic\":\"http://127.0.0.1:9/p.png\",\"is_player\":\"true\",\"status\":\"done\",\"score\":\"9\"}";
	ActivityController<MainGame> controller;

	@Before
	public void setUp() throws Exception {
		// Sets a signed-in user with a username, an instance code and a balance; action is then
		// cleared so each test sees only its own requests.
		AppSession.getInstance().setUserObject(new JSONObject("{\"username\":\"alice\",\"instance_code\":\"U1\",\"btc_account_balance\":\"1.0\"}"));
		ShadowServerApi.action = null;
	}

	@After
	public void tearDown() {
		// Set only when a test built its screen through the field; the no-payload test builds its
		// screen separately.
		if (controller != null)
			controller.destroy();
	}

	Intent launch(boolean practice, String payload) {
		return new Intent(RuntimeEnvironment.getApplication(), MainGame.class).putExtra("game_class_name", MainGame.class.getName())
				.putExtra("practice", practice).putExtra("payload", payload).putExtra("main_menu_view", new Bundle());
	}

	MainGame start(boolean practice) {
		// a tournament round as the menu opens it after its entry
		controller = Robolectric.buildActivity(MainGame.class, launch(practice, PAYLOAD).putExtra("player_ic", "P1")).setup();
		return controller.get();
	}

	static void idle(long millis) {
		// Advances the main looper clock and runs what falls due, such as posted steps and
		// animations.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void practiceEndsInThePostGameViewAndPracticeAgainHidesIt() {
		MainGame game = start(true);
		game.showPostGameView(7);
		// One second lets the slide-in finish; a translationX of 0 means the post game view sits
		// fully on screen.
		idle(1000);
		View post = game.findViewById(ViewIds.post_game_view);
		assertEquals(0f, post.getTranslationX(), 0f);
		// A practice round shows the practice footer with its text and no scoreboard.
		assertEquals(View.VISIBLE, game.findViewById(ViewIds.practice_footer_container).getVisibility());
		assertEquals(View.GONE, game.findViewById(ViewIds.scoreboard_container).getVisibility());
		assertEquals(game.getString(StringIds.tournament_practice_footer_text), ((TextView) game.findViewById(ViewIds.practice_footer_text)).getText().toString());

		game.findViewById(ViewIds.practice_button).performClick();
		idle(1000);
		assertEquals(View.GONE, post.getVisibility());
		game.onBackPressed();
		// After practice again, back press leaves result code 101.
		assertEquals(101, shadowOf(game).getResultCode());
	}

	@Test
	public void myGamesAndEnterTournamentButtons() throws Exception {
		MainGame game = start(true);
		game.findViewById(ViewIds.open_games_button).performClick();
		ShadowActivity.IntentForResult next = shadowOf(game).getNextStartedActivityForResult();
		assertEquals(MyGamesActivity.class.getName(), next.intent.getComponent().getClassName());
		// My games is opened for a result with request code 4, and the game class name is passed
		// on.
		assertEquals(4, next.requestCode);
		assertEquals(MainGame.class.getName(), next.intent.getStringExtra("game_class_name"));
		shadowOf(game).receiveResult(next.intent, Activity.RESULT_CANCELED, null);
		// the tracker counts as busy for 1.5 s after it goes idle
		Thread.sleep(1600);
		// The wait is a real sleep, not a looper run, so the tracker measures its delay on the
		// wall clock.
		assertFalse(((HeadToHeadGameActivity) game).loadingOverlay.isBusy());

		game.findViewById(ViewIds.enter_tournament_button).performClick();
		assertEquals("enter_tournament", ShadowServerApi.action);
		assertEquals("1", ShadowServerApi.params.get("tournament_type_id"));
		assertEquals(View.VISIBLE, game.findViewById(ViewIds.ui_blocker).getVisibility());
		// A high_score of 12.5 becomes 13, and the player code P9 replaces P1; practice mode ends
		// and the blocker is hidden.
		ShadowServerApi.callback.onSuccess(new JSONObject("{\"player_ic\":\"P9\",\"client_location\":\"X\",\"high_score\":\"12.5\",\"tournament_ic\":\"T2\"}"));
		assertEquals("P9", game.getPlayerInstanceCode());
		assertEquals(13, game.highScore.intValue());
		assertFalse(game.getPracticeMode());
		assertEquals(View.GONE, game.findViewById(ViewIds.ui_blocker).getVisibility());
	}

	@Test
	public void entryWithNoHighScoreStartsWithNone() throws Exception {
		// as the menu opens a round whose entry reply had a null high score
		controller = Robolectric.buildActivity(MainGame.class, launch(false, PAYLOAD).putExtra("player_ic", "P1").putExtra("high_score", "null")).setup();
		MainGame game = controller.get();
		assertEquals(0, game.highScore.intValue());
		// An empty high_score string in the entry reply also leaves 0, while the player code is
		// still updated.
		new EnterTournamentCallback(game, game, null).onSuccess(new JSONObject("{\"player_ic\":\"P9\",\"client_location\":\"X\",\"high_score\":\"\",\"tournament_ic\":\"T2\"}"));
		assertEquals(0, game.highScore.intValue());
		assertEquals("P9", game.getPlayerInstanceCode());
	}

	@Test
	public void acceptedChallengeEntersItsOwnTournamentTypeAndStartsTheRound() throws Exception {
		MainGame game = start(true);
		// A received challenge carries its own type id 61 and tournament code C5, and both go into
		// enter_tournament instead of the launch payload's values.
		game.onJsonReceived(new JSONObject("{\"id\":61,\"spec\":\"{\\\"entry_fee\\\":0}\",\"tournament_ic\":\"C5\",\"opponent\":{\"score\":40}}"));
		assertEquals("enter_tournament", ShadowServerApi.action);
		assertEquals("61", ShadowServerApi.params.get("tournament_type_id"));
		assertEquals("C5", ShadowServerApi.params.get("tournament_ic"));
		// The entry reply's player_ic P5 becomes tournament_player_ic in the start_tournament_game
		// request that follows at once.
		ShadowServerApi.callback.onSuccess(new JSONObject("{\"player_ic\":\"P5\",\"client_location\":\"X\",\"tournament_ic\":\"C5\"}"));
		assertEquals("start_tournament_game", ShadowServerApi.action);
		assertEquals("P5", ShadowServerApi.params.get("tournament_player_ic"));
	}

	@Test
	public void launchWithoutPayloadFinishes() {
		// Only create is run: with no payload the screen finishes during onCreate.
		assertTrue(Robolectric.buildActivity(MainGame.class, launch(true, null)).create().get().isFinishing());
	}

	@Test
	public void tournamentRoundSubmitsScoreboardRefreshesAndReportsErrors() throws Exception {
		final MainGame game = start(false);
		assertEquals("start_tournament_game", ShadowServerApi.action);
		// The T1 challenge is stored before the start reply, so answering with tournament_ic T1
		// removes it and the count drops by one; joinPending is then cleared.
		AppSession.getInstance().addHeadToHeadGame(new JSONObject("{\"tournament_ic\":\"T1\"}"));
		int challenges = AppSession.getInstance().getHeadToHeadCount();
		ShadowServerApi.callback.onSuccess(new JSONObject("{\"tournament_ic\":\"T1\"}"));
		assertEquals(challenges - 1, AppSession.getInstance().getHeadToHeadCount());
		assertFalse(((HeadToHeadGameActivity) game).joinPending);

		JSONObject round = new JSONObject("{\"score\":12,\"swaps\":[[1,2,1,3]]}");
		game.submitResult(round, new ActivityCallback(game) {
			public void onResult(JSONObject data) {
				game.showPostGameView(12);
			}
		});
		// metadata is the round JSON, raw-deflated (Inflater with nowrap, so no zlib header) and
		// Base64-encoded on one line; 200 bytes hold this short round, and inflate returns how
		// many bytes it wrote.
		String metadata = ShadowServerApi.params.get("metadata");
		assertFalse(metadata.contains("\n"));
		Inflater inflater = new Inflater(true);
		inflater.setInput(Base64.decode(metadata, Base64.DEFAULT));
		byte[] json = new byte[200];
		assertEquals(round.toString(), new String(json, 0, inflater.inflate(json)));

		// The end reply lists two player rows; after the one-second slide-in the scoreboard shows
		// both, with T1 as its code.
		ShadowServerApi.callback.onSuccess(new JSONObject("{\"tournament_ic\":\"T1\",\"username\":\"alice\",\"player_ic\":\"P1\",\"expire_datetime\":\"90\",\"player\":[" + ROW + "," + ROW + "]}"));
		idle(1000);
		assertEquals(View.VISIBLE, game.findViewById(ViewIds.scoreboard_container).getVisibility());
		assertEquals("T1", ((TextView) game.findViewById(ViewIds.tournament_ic)).getText().toString());
		ListView list = game.findViewById(ViewIds.scoreboard_list);
		assertEquals(2, list.getAdapter().getCount());

		// a push that the players changed refetches them; the reply (one object) replaces the rows
		game.sendBroadcast(new Intent("com.fennonia.TOURNAMENT_MESSAGE").putExtra("com.parse.Data", "{\"message\":\"update_tournament_players\",\"tournament_instance_code\":\"T1\"}"));
		// Ten milliseconds let the broadcast reach the screen's receiver, which queues the players
		// request for T1.
		idle(10);
		assertEquals("T1", ShadowServerApi.params.get("tournament_ic"));
		ShadowServerApi.callback.onSuccess(new JSONObject("{\"tournament_ic\":\"T1\",\"player\":" + ROW + "}"));
		assertEquals(1, list.getAdapter().getCount());

		// An INVALID_METADATA error from the end call shows a dialog with its own title; after OK
		// and a short idle the screen finishes.
		new EndTournamentCallback(game, game, null).onError("INVALID_METADATA", "Bad data", null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(game.getString(StringIds.err_title_invalid_metadata), shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(10);
		assertTrue(game.isFinishing());
	}
}
