/*
 * Drives the MainGame activity under Robolectric through a practice round, a paid tournament entry
 * and a replay, and also tests the static board and random helpers directly. start sets up the
 * session user, the round length and the random seed, then launches the activity. settle pumps the
 * engine's update thread and the main looper until input unlocks, then checks that the board is
 * whole. findSwap, touch and drag turn a pair of neighbouring tiles into scene touch events, as a
 * player's finger would. The static MainGame.roundSeconds, GameStats.matchCount and BoardGrid
 * state outlive each test, so tearDown destroys the activity and restores the round length.
 */
package com.fennonia.coincrusher.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fennonia.AppSession;
import com.fennonia.StringIds;
import com.fennonia.ViewIds;
import com.fennonia.api.ShadowServerApi;
import com.fennonia.coincrusher.game.config.GameConfig;
import com.fennonia.coincrusher.game.jewel.BoardGrid;
import com.fennonia.coincrusher.game.jewel.JewelTile;
import com.fennonia.coincrusher.game.util.GameUtils;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.input.touch.TouchEvent;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MainGameTest {
	/**
	 * Null in tests that never launch the activity, which is why tearDown checks it before
	 * destroying.
	 */
	ActivityController<MainGame> controller;
	MainGame game;

	@After
	public void tearDown() {
		if (controller != null)
			controller.destroy();
		// roundSeconds is static, so the one-second round of the time-up test would otherwise
		// carry into the next test.
		MainGame.roundSeconds = 60;
	}

	// starts a practice round as the game screen is launched for one
	void start(int seconds) throws Exception {
		AppSession.getInstance().setUserObject(new JSONObject("{\"username\":\"alice\",\"btc_account_balance\":\"1.0\"}"));
		MainGame.roundSeconds = seconds;
		// A fixed seed makes the dealt board repeat from run to run, so the swaps findSwap picks
		// are the same each time.
		GameUtils.setSeed(11);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainGame.class)
				.putExtra("game_class_name", MainGame.class.getName()).putExtra("practice", true)
				.putExtra("payload", "{\"id\":1,\"name\":\"Coins\",\"spec\":\"{\\\"entry_fee\\\":0}\"}");
		// setup() runs the activity through create, start and resume, so the user, round length
		// and seed must already be set.
		controller = Robolectric.buildActivity(MainGame.class, intent).setup();
		game = controller.get();
	}

	// runs the update thread, the coin animations and the game's waits until input unlocks (a
	// replay keeps it locked: until its score shows)
	void settle() throws Exception {
		TextView score = game.findViewById(ViewIds.practice_score_text);
		// Gives up after 100 rounds of at least 20 ms each. It also stops once the practice score
		// text is non-empty, because a replay never unlocks input.
		for (int i = 0; i < 100 && game.inputLocked && score.length() == 0; i++) {
			Thread.sleep(20);
			// Each pass waits for an empty task to run on the update thread, so work queued ahead
			// of it has run before the looper advances.
			for (int pass = 0; pass < 2; pass++) {
				CountDownLatch done = new CountDownLatch(1);
				game.engine.runOnUpdateThread(done::countDown);
				// The await result is ignored, so a stalled update thread only slows the loop by
				// two seconds a pass and does not fail the test here.
				done.await(2, TimeUnit.SECONDS);
			}
			// Advancing the clock by one drop's length lets delayed main-thread posts, such as
			// landing coins, fire.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MainGame.DROP_MILLIS));
		}
		// After settling, input may stay locked only in a replay or once the round has ended.
		assertEquals(game.replayId != null || game.roundOver, game.inputLocked);
		assertEquals(49, game.getTileMap().size());
		assertFalse(BoardGrid.serialize().contains("-1"));
		// Every tile's sprite must still be on the scene and have landed at its cell's y, so no
		// coin is left mid-fall.
		for (JewelTile tile : game.getTileMap().values()) {
			assertTrue(game.scene.getChildren().contains(tile.sprite));
			assertEquals(BoardGrid.cellToPoint(tile.getGridX(), tile.getGridY()).y, (int) tile.sprite.getY());
		}
	}

	/**
	 * Only right and down neighbours are tried, which covers each adjacent pair once from its left
	 * or top tile. The first pair in the map's iteration order whose validity matches wins.
	 */
	JewelTile[] findSwap(boolean valid) {
		for (JewelTile tile : game.getTileMap().values()) {
			for (Point next : new Point[] { new Point(tile.getGridX() + 1, tile.getGridY()), new Point(tile.getGridX(), tile.getGridY() + 1) }) {
				JewelTile other = game.getTileMap().get(next);
				if (other != null && tile.isSwapValid(tile, other) == valid)
					return new JewelTile[] { tile, other };
			}
		}
		throw new AssertionError("no swap found");
	}

	void touch(int action, JewelTile at) {
		// Touches the tile's centre: its position plus half a tile in each axis.
		game.scene.onSceneTouchEvent(TouchEvent.obtain(at.getPosX() + GameConfig.TILE_WIDTH / 2f, at.getPosY() + GameConfig.TILE_HEIGHT / 2f, action, 0, null));
	}

	/**
	 * Down on the first tile, then move and up on the second, as a drag from one coin to its
	 * neighbour.
	 */
	void drag(JewelTile from, JewelTile to) {
		touch(TouchEvent.ACTION_DOWN, from);
		touch(TouchEvent.ACTION_MOVE, to);
		touch(TouchEvent.ACTION_UP, to);
	}

	@Test
	public void practiceRoundDealsSwapsClearsAndRefills() throws Exception {
		start(60);
		settle();
		// the dealt board has no line: nothing scores before the first swap
		assertEquals(0, GameStats.matchCount);

		JewelTile[] swap = findSwap(true);
		// The scene's children before the swap, so the sprites removed by the clear can be counted
		// afterwards.
		Set<IEntity> before = new HashSet<IEntity>(game.scene.getChildren());
		drag(swap[0], swap[1]);
		// A valid swap locks input at once, before any animation runs.
		assertTrue(game.inputLocked);
		settle();
		assertTrue(GameStats.matchCount >= 3);
		// The score label is updated by a post to the main thread, so the looper must run before
		// it is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(String.valueOf(GameStats.matchCount), ((TextView) game.findViewById(ViewIds.score)).getText().toString());
		before.removeAll(game.scene.getChildren());
		// the two swapped coins' old sprites and at least two more coins of the run are gone
		assertTrue(before.size() >= 4);

		// An invalid swap is checked straight after the drag with no settle. The board, the tile
		// map, the sprite positions and the input lock must already be unchanged.
		JewelTile[] wrong = findSwap(false);
		String board = BoardGrid.serialize();
		drag(wrong[0], wrong[1]);
		assertEquals(board, BoardGrid.serialize());
		assertSame(wrong[0], game.getTileMap().get(new Point(wrong[0].getGridX(), wrong[0].getGridY())));
		for (JewelTile tile : wrong)
			assertEquals(new Point(tile.getPosX(), tile.getPosY()), new Point((int) tile.sprite.getX(), (int) tile.sprite.getY()));
		assertFalse(game.inputLocked);
	}

	@Test
	@Config(shadows = ShadowServerApi.class, instrumentedPackages = "com.fennonia.api")
	public void listRowEntersThenStartsTheRoundBeforeDealing() throws Exception {
		// No practice extra this time, so launching takes the tournament path through the server.
		AppSession.getInstance().setUserObject(new JSONObject("{\"username\":\"alice\",\"btc_account_balance\":\"1.0\",\"geofence\":\"false\"}"));
		// as the menu's list row opens a wager tournament: its payload and no entry
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainGame.class)
				.putExtra("game_class_name", MainGame.class.getName()).putExtra("free_only", false).putExtra("pro_app", false)
				.putExtra("payload", "{\"id\":7,\"name\":\"Pro\",\"spec\":\"{\\\"entry_fee\\\":0.01}\"}");
		controller = Robolectric.buildActivity(MainGame.class, intent).setup();
		game = controller.get();
		// The entry request goes out during setup, and it carries the payload's id as the
		// tournament type.
		assertEquals("enter_tournament", ShadowServerApi.action);
		assertEquals("7", ShadowServerApi.params.get("tournament_type_id"));
		// The player_ic from the entry reply is sent on with start_tournament_game. No tile is
		// dealt until that second reply succeeds, after which the full 49 appear.
		ShadowServerApi.callback.onSuccess(new JSONObject("{\"player_ic\":\"P3\",\"client_location\":\"CA\",\"tournament_ic\":\"T3\"}"));
		assertEquals("start_tournament_game", ShadowServerApi.action);
		assertEquals("P3", ShadowServerApi.params.get("tournament_player_ic"));
		assertTrue(game.getTileMap().isEmpty());
		ShadowServerApi.callback.onSuccess(new JSONObject("{\"tournament_ic\":\"T3\"}"));
		assertEquals(49, game.getTileMap().size());
	}

	@Test
	@Config(shadows = ShadowServerApi.class, instrumentedPackages = "com.fennonia.api")
	public void replayPlaysTheRecordedRoundBackToItsScore() throws Exception {
		start(60);
		settle();
		// Three valid swaps. On the last one, time runs out while its lines are still clearing.
		for (int i = 0; i < 3; i++) {
			JewelTile[] swap = findSwap(true);
			drag(swap[0], swap[1]);
			// time runs out while the last swap's lines clear: the round ends once they have
			if (i == 2) {
				game.onTimeUp();
				assertFalse(game.roundOver);
			}
			settle();
		}
		assertTrue(game.roundOver);
		// Read before destroy, as the replay will be compared against this score.
		int score = GameStats.matchCount;
		// what the round's metadata records
		JSONObject round = new JSONObject().put("seed", AppSession.getInstance().getRandomSeed()).put("grid", game.firstBoard).put("swaps", game.swaps);
		controller.destroy();

		// as My Games opens a replay
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainGame.class)
				.putExtra("game_class_name", MainGame.class.getName()).putExtra("replay_id", "r7")
				.putExtra("profile_pic", "").putExtra("username", "bob");
		// A replay launch sends get_replay_data with the replay id. The recorded JSON is then fed
		// back as the reply.
		controller = Robolectric.buildActivity(MainGame.class, intent).setup();
		game = controller.get();
		assertEquals("get_replay_data", ShadowServerApi.action);
		assertEquals("r7", ShadowServerApi.params.get("replay_id"));
		ShadowServerApi.callback.onSuccess(round);
		// settle returns here once the practice score text shows, since a replay keeps input
		// locked.
		settle();
		// Playing the same swaps on the same board must reach the same match count.
		assertEquals(score, GameStats.matchCount);
		assertEquals(String.valueOf(score), ((TextView) game.findViewById(ViewIds.score)).getText().toString());
		// the post game view is off the board
		assertTrue(game.findViewById(ViewIds.post_game_view).getTranslationX() > 0);
	}

	@Test
	public void timeUpEndsThePracticeRoundAndShowsTheScore() throws Exception {
		// A one-second round, with no swap made.
		start(1);
		TextView score = game.findViewById(ViewIds.practice_score_text);
		// the countdown thread calls onTimeUp; the round ends once the dealt coins have landed, and
		// its score shows on the UI thread
		for (int i = 0; i < 500 && !(game.roundOver && score.getText().toString().equals(String.format(game.getString(StringIds.text_practice_score), GameStats.matchCount))); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
		assertTrue(game.roundOver && game.inputLocked);
		assertEquals(String.format(game.getString(StringIds.text_practice_score), GameStats.matchCount), score.getText().toString());
		assertEquals(View.VISIBLE, game.findViewById(ViewIds.post_game_view).getVisibility());
	}

	@Test
	public void countdownStartedAgainTimesUpOnce() throws Exception {
		start(60);
		final AtomicInteger timeUps = new AtomicInteger();
		// A MainGame subclass that only counts its calls, so the countdown's time-up can be
		// counted without ending a real round.
		game.countdown.game = new MainGame() {
			public synchronized void onTimeUp() {
				timeUps.incrementAndGet();
			}
		};
		// stopped, reset and started again while the first round's thread sleeps
		game.countdown.setStopped(true);
		game.countdown.resetBar();
		game.countdown.setDuration(1);
		game.countdown.start();
		// 3.5 s is well past the new one-second duration. Exactly one time-up means the first
		// round's sleeping thread did not also fire.
		Thread.sleep(3500);
		assertEquals(1, timeUps.get());
	}

	@Test
	public void boardSerializesLoadsBackAndFallsBackToRandom() throws Exception {
		// The grid size is static, and it is set here because this test launches no activity.
		GameConfig.GRID_WIDTH = 7;
		GameConfig.GRID_HEIGHT = 7;
		GameUtils.setSeed(7);
		// every coin kind comes up, the minimum (blue, 0) too; out of range would throw here
		int[] seen = new int[6];
		// Six slots for kinds 0 to 5. Over 300 draws each kind must come up, and a draw outside
		// that range would throw an ArrayIndexOutOfBoundsException.
		for (int i = 0; i < 300; i++)
			seen[GameUtils.randomInt(0, 5, true)]++;
		for (int count : seen)
			assertTrue(count > 0);

		// A null grid leads to a random board, which must survive a round trip through a JSON
		// array of its own comma list.
		BoardGrid.loadGrid(null);
		String board = BoardGrid.serialize();
		BoardGrid.loadGrid(new JSONArray("[" + board + "]"));
		assertEquals(board, BoardGrid.serialize());
		// The second serialized value is grid[0][1], so the second index runs fastest in the
		// serialized order.
		assertEquals(BoardGrid.grid[0][1], Integer.parseInt(board.split(",")[1]));

		// Three values cannot fill 49 cells, so the loader falls back to a fresh random board: 49
		// kinds from 0 to 5, and different from the last one.
		BoardGrid.loadGrid(new JSONArray("[1,2,3]"));
		String random = BoardGrid.serialize();
		assertTrue(random, random.matches("[0-5](,[0-5]){48}") && !random.equals(board));
	}

	@Test
	public void runsOfThreeOrMoreAreFoundAlongBothAxes() {
		// Worked example. Row 0's four 2s and the 1s down column 4 in rows 0 to 2 are runs, as are
		// the 5s down column 0 in rows 2 to 4. Row 3's three -1s are not marked, and neither are
		// the pairs in row 4.
		boolean[][] run = MainGame.findRuns(new int[][] {
				{ 2, 2, 2, 2, 1 },
				{ 0, 1, 3, 4, 1 },
				{ 5, 3, 1, 3, 1 },
				{ 5, 4, -1, -1, -1 },
				{ 5, 2, 2, 0, 0 } });
		StringBuilder marked = new StringBuilder();
		for (boolean[] row : run) {
			for (boolean cell : row)
				marked.append(cell ? 'X' : '.');
			marked.append(' ');
		}
		assertEquals("XXXXX ....X X...X X.... X.... ", marked.toString());
	}
}
