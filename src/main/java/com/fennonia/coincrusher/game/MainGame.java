package com.fennonia.coincrusher.game;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.fennonia.AppSession;
import com.fennonia.ViewIds;
import com.fennonia.coincrush.ActivityCallback;
import com.fennonia.coincrusher.game.config.GameConfig;
import com.fennonia.coincrusher.game.images.DiamondImages;
import com.fennonia.coincrusher.game.jewel.BoardGrid;
import com.fennonia.coincrusher.game.jewel.CoinAnimator;
import com.fennonia.coincrusher.game.jewel.JewelRecord;
import com.fennonia.coincrusher.game.jewel.JewelTextures;
import com.fennonia.coincrusher.game.jewel.JewelTile;
import com.fennonia.coincrusher.game.jewel.SparkleEffect;
import com.fennonia.coincrusher.game.jewel.SpriteLayer;
import com.fennonia.coincrusher.game.settings.GameSettings;
import com.fennonia.coincrusher.game.sound.MusicPlayer;
import com.fennonia.coincrusher.game.sound.SoundEffects;
import com.fennonia.coincrusher.game.util.GameUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.options.EngineOptions.ScreenOrientation;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The coin board game. A round deals a 7x7 board; the player drags a coin onto a neighbour, and a
 * swap that makes a line of three or more is kept. Lines are removed (each removed coin scores one
 * match), the coins above fall, new coins drop in from the top, and new lines clear in turn. The
 * round ends when the countdown runs out: practice shows the score, a tournament round sends its
 * record to submitResult.
 */
public class MainGame extends BaseGameActivity
{
	// seconds in a round
	static int roundSeconds = 60;
	// the coins dropped in take 1.5 s (JewelTile.dropOut); the board is checked again once they
	// have landed
	static final int DROP_MILLIS = 1600;

	public boolean inputLocked = true;
	public boolean swapping = false;
	public final Board board = new Board();
	public final OverlayLayer shadowLayer = new OverlayLayer();
	public final OverlayLayer glowLayer = new OverlayLayer();
	public final ScoreBoard scoreBoard = new ScoreBoard();
	public final CounterDisplay counterDisplay = new CounterDisplay();

	final HashMap<Point, JewelTile> tileMap = new HashMap<Point, JewelTile>();
	final BackgroundGrid background = new BackgroundGrid();
	final CountdownBar countdown = new CountdownBar();
	final JewelTextures jewelTextures = new JewelTextures();
	final SparkleEffect sparkles = new SparkleEffect();
	final SpriteLayer squares = new SpriteLayer();
	final SoundEffects sounds = new SoundEffects();
	final MusicPlayer music = new MusicPlayer();
	final Handler handler = new Handler(Looper.getMainLooper());

	String firstBoard = null;
	JSONArray swaps = new JSONArray();
	// a replay's recorded board and swaps, from getReplayData's reply
	JSONArray replayGrid = null;
	JSONArray replaySwaps = null;
	int combo = 0;
	boolean roundOver = false;
	boolean timeUp = false;

	final Runnable checkBoard = new Runnable() {
		public void run() {
			clearRuns();
		}
	};

	/**
	 * A board cell emptied by a removed coin.
	 */
	public class Board {
		public void clearCell(int gridX, int gridY) {
			BoardGrid.grid[gridX][gridY] = -1;
			synchronized (tileMap) {
				tileMap.remove(new Point(gridX, gridY));
			}
			squares.removeSprite(gridX, gridY);
		}
	}

	/**
	 * Shadow or glow sprites. Nothing in the game enables shadows or glows, so a layer holds none
	 * and moving or releasing one does nothing.
	 */
	public class OverlayLayer {
		public Sprite getSprite(int index) {
			return null;
		}
	}

	/**
	 * Shows the round's score (GameStats.matchCount) on the game screen while it runs. The layout
	 * has no counter view: the countdown bar shows the time.
	 */
	public class ScoreBoard {
		public void refresh() {
			final int score = GameStats.matchCount;
			runOnUiThread(new Runnable() {
				public void run() {
					((TextView) findViewById(ViewIds.score)).setText(String.valueOf(score));
				}
			});
		}
	}

	public class CounterDisplay {
		public void setValue(int value) {
		}
	}

	@Override
	public Engine onLoadEngine()
	{
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		GameConfig.screenWidth = metrics.widthPixels;
		GameConfig.screenHeight = metrics.heightPixels;
		GameConfig.screenOrientation = ScreenOrientation.PORTRAIT;
		return super.onLoadEngine();
	}

	@Override
	public void onLoadResources()
	{
		jewelTextures.initialize(engine, this);
		background.loadResources(engine, this);
		countdown.loadResources(engine, this);
		sparkles.initialize(engine, this);
		// loads square.png from the base path SparkleEffect left: image/
		squares.initialize(engine, this);
		sounds.loadSounds(this);
		GameSettings.soundEnabled = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("sound_preference", true);
		if (GameSettings.soundEnabled)
			music.loadMusic(this);
	}

	@Override
	public Scene onLoadScene()
	{
		Scene s = super.onLoadScene();
		background.attachScene(s);
		GameConfig.GRID_WIDTH = GameConfig.rows;
		GameConfig.GRID_HEIGHT = GameConfig.columns;
		GameConfig.TILE_WIDTH = GameConfig.tileWidth;
		GameConfig.TILE_HEIGHT = GameConfig.tileHeight;
		GameConfig.OFFSET_X = GameConfig.boardX;
		GameConfig.OFFSET_Y = GameConfig.boardY;
		countdown.attachScene(s);
		sparkles.setScene(s);
		squares.setScene(s);
		return s;
	}

	/**
	 * The game starts itself: a practice round, or a tournament round whose entry the menu made,
	 * at once; a tournament opened without an entry (a list row) enters first, as its Enter button
	 * does, and the entry's reply starts the round; a replay starts once the server has sent the
	 * recorded round.
	 */
	@Override
	public void onLoadComplete()
	{
		if (replayId == null && (getPracticeMode().booleanValue() || getPlayerInstanceCode() != null)) {
			onGameSetup();
		} else if (replayId == null) {
			startGame();
		} else {
			getReplayData(new ActivityCallback(this) {
				public void onResult(JSONObject data) {
					try {
						GameUtils.setSeed(data.getLong("seed"));
						// the grid comes back as onTimeUp sent it: BoardGrid.serialize()'s list
						replayGrid = new JSONArray("[" + data.getString("grid") + "]");
						replaySwaps = data.getJSONArray("swaps");
						onGameSetup();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
		}
	}

	@Override
	protected void onDestroy()
	{
		countdown.setStopped(true);
		GameSettings.stopped = true;
		music.releaseMusic();
		super.onDestroy();
	}

	/**
	 * A tournament round, however it was entered, is started on the server before it is dealt;
	 * practice and replays are dealt at once.
	 */
	@Override
	protected void onGameSetup()
	{
		if (getPracticeMode().booleanValue() || replayId != null) {
			deal();
			return;
		}
		joinTournament(new ActivityCallback(this) {
			public void onResult(JSONObject data) {
				deal();
			}
		});
	}

	/**
	 * Deals a new board with no line on it (a replay: its recorded board), drops the coins in and
	 * starts the countdown (a replay has none: it ends after its last swap). The refills then come
	 * from the generator seeded anew with the seed the round records, so a replay draws them
	 * again. Input unlocks once the dealt coins have landed.
	 */
	void deal()
	{
		synchronized (tileMap) {
			for (JewelTile tile : tileMap.values())
				tile.removeFromScene();
			tileMap.clear();
		}
		GameStats.matchCount = 0;
		GameSettings.stopped = false;
		roundOver = false;
		timeUp = false;
		inputLocked = true;
		swaps = new JSONArray();
		BoardGrid.loadGrid(replayGrid);
		removeRuns(BoardGrid.grid);
		GameUtils.setSeed(AppSession.getInstance().getRandomSeed());
		scoreBoard.refresh();
		for (int x = 0; x < GameConfig.GRID_WIDTH; x++)
			for (int y = 0; y < GameConfig.GRID_HEIGHT; y++)
				addTile(x, y, BoardGrid.grid[x][y]).dropOut();
		if (firstBoard != null || replayId != null)
			hidePostGameView();
		firstBoard = BoardGrid.serialize();
		countdown.setDuration(replayId == null ? roundSeconds : -1);
		countdown.resetBar();
		countdown.start();
		if (GameSettings.soundEnabled)
			music.playMusic();
		combo = 0;
		handler.postDelayed(checkBoard, DROP_MILLIS);
	}

	JewelTile addTile(int gridX, int gridY, int type)
	{
		JewelTile tile = new JewelTile(this);
		tile.initialize(scene, engine, jewelTextures.getTextureRegion(type), type, sparkles.getSparkleRegion());
		tile.setGridPosition(gridX, gridY);
		Point p = BoardGrid.cellToPoint(gridX, gridY);
		tile.moveTo(p.x, p.y);
		synchronized (tileMap) {
			tileMap.put(new Point(gridX, gridY), tile);
		}
		return tile;
	}

	public HashMap<Point, JewelTile> getTileMap()
	{
		return tileMap;
	}

	/**
	 * Rebuilds tiles from records (the two swapped cells); drop makes them fall in from the top.
	 */
	public void addRecords(ArrayList<JewelRecord> records, boolean drop)
	{
		for (JewelRecord record : records) {
			JewelTile tile = addTile(record.gridX, record.gridY, record.type);
			tile.moveTo(record.posX, record.posY);
			if (drop)
				tile.dropOut();
		}
	}

	public void recordSwap(Point first, int firstType, boolean firstShadow, boolean firstGlow, Point second, int secondType, boolean secondShadow, boolean secondGlow)
	{
		swaps.put(new JSONArray().put(first.x).put(first.y).put(second.x).put(second.y));
	}

	public void onSwapComplete()
	{
		combo = 0;
		clearRuns();
	}

	/**
	 * Marks every cell in a line of three or more equal coins along grid x or grid y. Empty cells
	 * (-1) never match.
	 */
	static boolean[][] findRuns(int[][] grid)
	{
		int width = grid.length;
		int height = grid[0].length;
		boolean[][] run = new boolean[width][height];
		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				int type = grid[x][y];
				if (type == -1)
					continue;
				int n = 1;
				while (y + n < height && grid[x][y + n] == type)
					n++;
				for (int i = 0; n >= 3 && i < n; i++)
					run[x][y + i] = true;
				n = 1;
				while (x + n < width && grid[x + n][y] == type)
					n++;
				for (int i = 0; n >= 3 && i < n; i++)
					run[x + i][y] = true;
			}
		}
		return run;
	}

	/**
	 * Deals again each coin in a line until the board has none, so that only the lines that the
	 * player's swaps make score.
	 */
	static void removeRuns(int[][] grid)
	{
		for (boolean again = true; again;) {
			again = false;
			boolean[][] run = findRuns(grid);
			for (int x = 0; x < grid.length; x++)
				for (int y = 0; y < grid[x].length; y++)
					if (run[x][y]) {
						grid[x][y] = GameUtils.randomInt(0, DiamondImages.diamondImages.length - 1, true);
						again = true;
					}
		}
	}

	/**
	 * Removes the lines on the board: marks and sparkles each coin, plays the combo sound for this
	 * step of the cascade, and lets CoinAnimator shrink the coins away and call onTilesRemoved.
	 * With no line left, input unlocks (once time is up, the round ends); a replay keeps it
	 * locked and plays its next swap.
	 */
	synchronized void clearRuns()
	{
		if (roundOver)
			return;
		boolean[][] run = findRuns(BoardGrid.grid);
		ArrayList<JewelTile> matched = new ArrayList<JewelTile>();
		synchronized (tileMap) {
			for (int x = 0; x < GameConfig.GRID_WIDTH; x++)
				for (int y = 0; y < GameConfig.GRID_HEIGHT; y++)
					if (run[x][y] && tileMap.get(new Point(x, y)) != null)
						matched.add(tileMap.get(new Point(x, y)));
		}
		if (matched.isEmpty()) {
			swapping = false;
			if (timeUp) {
				endRound();
				return;
			}
			inputLocked = replayId != null;
			if (replayId != null)
				playNextSwap();
			return;
		}
		inputLocked = true;
		combo++;
		sounds.playCombo(combo);
		for (JewelTile tile : matched) {
			squares.addSprite(tile.getGridX(), tile.getGridY(), tile.getPosX(), tile.getPosY());
			sparkles.spawnBurst(tile.getPosX() + GameConfig.TILE_WIDTH / 2, tile.getPosY() + GameConfig.TILE_HEIGHT / 2);
		}
		CoinAnimator.animateCoins(matched, this);
	}

	/**
	 * Plays a replay's next recorded swap [x1, y1, x2, y2] through the drag's swap path: the coin
	 * at (x1, y1) moves toward (x2, y2). After the last swap the score shows; nothing is submitted.
	 */
	void playNextSwap()
	{
		JSONArray swap = (JSONArray) replaySwaps.remove(0);
		if (swap == null) {
			showPostGameView(GameStats.matchCount);
			return;
		}
		JewelTile tile = tileMap.get(new Point(swap.optInt(0), swap.optInt(1)));
		tile.findNeighbors();
		// drag directions: 0 west (y - 1), 1 east (y + 1), 2 north (x - 1), 3 south (x + 1)
		int dy = swap.optInt(3) - swap.optInt(1);
		tile.setMoveDirection(dy != 0 ? (dy + 1) / 2 : (swap.optInt(2) - swap.optInt(0) + 5) / 2);
		if (!tile.trySwap())
			playNextSwap();
	}

	/**
	 * Runs on the update thread after removed coins left the board. In each column the coins fall
	 * to the lowest empty cells (grid x grows downward) and new coins fill the top; the board is
	 * checked again once they have landed.
	 */
	public void onTilesRemoved()
	{
		synchronized (tileMap) {
			for (int y = 0; y < GameConfig.GRID_HEIGHT; y++) {
				int bottom = GameConfig.GRID_WIDTH - 1;
				for (int x = GameConfig.GRID_WIDTH - 1; x >= 0; x--) {
					if (BoardGrid.grid[x][y] == -1)
						continue;
					if (x != bottom) {
						JewelTile tile = tileMap.remove(new Point(x, y));
						BoardGrid.grid[bottom][y] = BoardGrid.grid[x][y];
						BoardGrid.grid[x][y] = -1;
						tile.setGridPosition(bottom, y);
						tileMap.put(new Point(bottom, y), tile);
						tile.animateDropTo(BoardGrid.cellToPoint(bottom, y).y, true);
					}
					bottom--;
				}
				for (int x = bottom; x >= 0; x--) {
					BoardGrid.grid[x][y] = GameUtils.randomInt(0, DiamondImages.diamondImages.length - 1, true);
					addTile(x, y, BoardGrid.grid[x][y]).dropOut();
				}
			}
		}
		handler.postDelayed(checkBoard, DROP_MILLIS);
	}

	/**
	 * Called by the countdown thread when time is up.
	 * Lines that are clearing finish first, as a replay plays them out, and clearRuns then ends
	 * the round.
	 */
	public synchronized void onTimeUp()
	{
		timeUp = true;
		if (!inputLocked)
			endRound();
	}

	/**
	 * Practice shows the score; a tournament round submits the score, the seed, the first board
	 * and the swaps.
	 */
	synchronized void endRound()
	{
		if (roundOver)
			return;
		roundOver = true;
		inputLocked = true;
		GameSettings.stopped = true;
		music.pauseMusic();
		runOnUiThread(new Runnable() {
			public void run() {
				hideLoader();
				if (getPracticeMode().booleanValue()) {
					showPostGameView(GameStats.matchCount);
					return;
				}
				JSONObject round = new JSONObject();
				try {
					round.put("score", GameStats.matchCount);
					round.put("seed", AppSession.getInstance().getRandomSeed());
					round.put("grid", firstBoard);
					round.put("swaps", swaps);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				submitResult(round, new ActivityCallback(MainGame.this) {
					public void onResult(JSONObject data) {
						showPostGameView(GameStats.matchCount);
					}
				});
			}
		});
	}

	public void moveShadow(int x, int y, int index)
	{
	}

	public void moveGlow(int x, int y, int index)
	{
	}

	public void releaseShadow(int index)
	{
	}

	public void releaseGlow(int index)
	{
	}
}
