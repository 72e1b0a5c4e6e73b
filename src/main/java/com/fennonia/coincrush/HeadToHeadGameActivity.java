/*
 * Runs the shell around a game round in a paid tournament, a head-to-head challenge, practice or a
 * replay, with the game built by the subclass. onCreate reads the launch extras and the tournament
 * JSON, builds the account bar, badge, post game view, buttons and ad setup, and registers
 * broadcast receivers. Server requests go through ServerApi with callback objects: join, replay
 * fetch, result submit, tournament entry and player list. Flags such as joinPending,
 * resultSubmitted, joinRequested and playersRequested hold back repeat requests, and canLeave
 * gates the back button. While resumed, the activity is AppSession's foreground activity and event
 * listener, and PollingTask runs every second.
 */
package com.fennonia.coincrush;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennonia.AppSession;
import com.fennonia.GameResourceIds;
import com.fennonia.Layout2;
import com.fennonia.OpponentActivity;
import com.fennonia.StringIds;
import com.fennonia.ViewIds;
import com.fennonia.adapter.ScoreboardAdapter;
import com.fennonia.api.ServerApi;
import com.fennonia.core.BusyTracker;
import com.fennonia.core.NotificationHelper;
import com.fennonia.dialog.OutstandingChallengesDialog;
import com.fennonia.listener.JsonListener;
import com.fennonia.listener.GameEventListener;
import com.fennonia.view.CircleButton;
import com.flurry.android.FlurryAgent;
import com.flurry.android.ads.FlurryAdBanner;
import com.flurry.android.ads.FlurryAdBannerListener;
import com.flurry.android.ads.FlurryAdErrorType;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import com.mopub.mobileads.MoPubView.BannerAdListener;
import com.nineoldandroids.animation.ObjectAnimator;
import com.readystatesoftware.viewbadger.BadgeView;
import com.splunk.mint.Mint;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class HeadToHeadGameActivity extends BaseGameActivity implements JsonListener, GameEventListener {
    /**
     * Set to RESUMED by onResume and to PAUSED by onPause; it starts PAUSED.
     */
    GameState gameState = GameState.PAUSED;
    boolean joinRequested = false;
    /**
     * submitResult sets this, so later calls send nothing while it stays true.
     */
    Boolean resultSubmitted = false;
    /**
     * joinTournament sets this, so a second join is ignored while it stays true.
     */
    Boolean joinPending = false;
    private Boolean containerVisible = false;
    Boolean containerPlaced = false;
    /**
     * The view id last passed to setViewVisible; onTournamentResults plays the win sound only when
     * this equals post_game_view.
     */
    Integer shownContainerId = Integer.valueOf(0);
    /**
     * onBackPressed honours back only while this is true, unless in practice mode; each server
     * request below clears it.
     */
    public Boolean canLeave = Boolean.valueOf(true);
    /**
     * Tournament JSON from the "payload" extra, or the accepted challenge in onJsonReceived. Its
     * "id" is sent as tournament_type_id, and its "spec" is a JSON string holding entry_fee.
     */
    protected JSONObject tournamentData = null;
    protected String playerInstanceCode = null;
    protected Boolean practiceMode = Boolean.valueOf(false);
    protected String clientLocation = null;
    protected Integer highScore = Integer.valueOf(0);
    protected Boolean headToHead = null;
    protected String tournamentInstanceCode = null;
    protected String opponentInstanceCode = null;
    /**
     * Comes from the "score_to_beat" extra or the accepted challenge's opponent score;
     * submitResult clears it.
     */
    protected Integer scoreToBeat = null;
    JSONObject pendingData = null;
    /**
     * requestTournamentPlayers runs only while this equals the scoreboard's section name.
     */
    String currentTournamentCode = null;
    ScoreboardAdapter scoreboardAdapter = null;
    Handler pollHandler = null;
    private Runnable pollTask = null;
    /**
     * Busy state shared with PollingTask, which opens no challenge dialog while it is busy.
     */
    BusyTracker loadingOverlay = null;
    Handler mainHandler = null;
    /**
     * When true, backing out gives the caller result code 101.
     */
    protected boolean resultPending = false;
    /**
     * startGame does nothing while this is false; scheduleStartDelay clears it.
     */
    protected boolean canStart = true;
    BadgeView headToHeadBadge = null;
    OutstandingChallengesDialog challengesDialog = null;
    public String replayId = null;
    protected Class<?> gameClass = null;
    protected Boolean freeOnly = Boolean.valueOf(false);
    Boolean proApp = Boolean.valueOf(false);
    /**
     * The provider for the next post game ad; loadPostGameAd switches it after each load.
     */
    private AdProvider adProvider = AdProvider.NONE;
    /**
     * Once true, loadPostGameAd requests no further ad.
     */
    Boolean adRequested = Boolean.valueOf(false);
    Boolean mopubEnabled = Boolean.valueOf(false);
    MoPubView mopubView = null;
    protected Boolean flurryEnabled = Boolean.valueOf(false);
    private FlurryAdBanner flurryBanner = null;
    private RelativeLayout flurryContainer = null;
    private String flurryAdSpace = null;
    /**
     * A tournament code waiting for an activity result with request code 5; it is entered only
     * when that result is RESULT_OK.
     */
    protected String pendingTournamentCode = null;
    Boolean playersRequested = Boolean.valueOf(false);
    /**
     * Receivers keyed by action name, so unregisterReceivers can release every one registered.
     */
    private HashMap<String, BroadcastReceiver> receivers = new HashMap();

    
	protected abstract void onGameSetup();

	@Override
    public void onBackPressed() {
        // In practice mode back always works. Otherwise, once a server request has cleared
        // canLeave, back presses are swallowed until something sets it true again.
        if (this.canLeave.booleanValue() || getPracticeMode().booleanValue()) {
            if (this.resultPending) {
                setResult(101);
            }
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String appId = null;
        super.onCreate(savedInstanceState);
        registerReceivers();
        this.mainHandler = new Handler();
        Bundle extras = getIntent().getExtras();
        // Extras are required: with none, getExtras() returns null and this line throws.
        if (extras.containsKey("free_only")) {
            this.freeOnly = Boolean.valueOf(extras.getBoolean("free_only"));
        }
        if (extras.containsKey("pro_app")) {
            this.proApp = Boolean.valueOf(extras.getBoolean("pro_app"));
        }
        if (extras.containsKey("replay_id")) {
            this.replayId = extras.getString("replay_id");
        } else {
            this.replayId = null;
        }
        // In replay mode everything below is skipped: no badge, views, ads or pollHandler, which
        // is why onPause and onResume check replayId before touching pollHandler.
        if (this.replayId == null) {
            try {
                // If the class is not found, the trace is printed and gameClass stays null.
                this.gameClass = Class.forName(gameClassName);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            this.playerInstanceCode = extras.getString("player_ic");
            this.practiceMode = Boolean.valueOf(extras.getBoolean("practice"));
            this.headToHead = Boolean.valueOf(extras.getBoolean("is_head_to_head"));
            this.tournamentInstanceCode = extras.getString("tournament_ic");
            this.opponentInstanceCode = extras.getString("opponent_instance_code");
            if (extras.containsKey("score_to_beat")) {
                this.scoreToBeat = Integer.valueOf(extras.getInt("score_to_beat"));
            } else {
                this.scoreToBeat = null;
            }
            String jsonData = extras.getString("payload");
            // A missing or malformed payload is logged and the activity finishes before any view
            // is bound.
            if (jsonData != null) {
                try {
                    this.tournamentData = new JSONObject(jsonData);
                } catch (JSONException e2) {
                    Mint.logExceptionMessage("status", "handled", e2);
                    finish();
                    return;
                }
            } else {
                Mint.logEvent("NULL payload in FennoniaGameActivity onCreate()");
                finish();
                return;
            }
            this.clientLocation = extras.getString("client_location");
            // The high score comes as a decimal string and is rounded, so "12.5" becomes 13. A
            // missing or unparseable value gives 0.
            String highScore = getIntent().getExtras().getString("high_score");
            if (highScore == null) {
                this.highScore = Integer.valueOf(0);
            } else {
                try {
                    this.highScore = Integer.valueOf((int) Math.round(Double.valueOf(highScore).doubleValue()));
                } catch (NumberFormatException e) {
                    this.highScore = Integer.valueOf(0);
                }
            }
            // The badge sits on the head-to-head icon; updateBadge sets its number and hides the
            // icon when the count is 0.
            this.headToHeadBadge = new BadgeView(this, (ImageView) findViewById(ViewIds.head_to_head_icon));
            this.headToHeadBadge.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
            this.headToHeadBadge.setBadgeMargin(0);
            this.headToHeadBadge.setTextSize(10.0f);
            updateBadge();
            AppSession.getInstance().fetchBtcBalance(this);
            String username = AppSession.getInstance().getUsername();
            ((TextView) findViewById(ViewIds.username_text)).setText(String.format(getText(StringIds.account_text_fmt).toString(), new Object[]{username}));
            NotificationHelper.loadRoundedImage(this, (ImageView) findViewById(ViewIds.profile_pic), AppSession.getInstance().getProfilePicUrl(), 2, 30, -1);
            populateTournamentDetails();
            // A zero-duration animation moves the post game view 2000 px right, so it starts off
            // screen until it is slid in.
            ObjectAnimator.ofFloat(findViewById(ViewIds.post_game_view), "translationX", new float[]{2000.0f}).setDuration(0).start();
            bindButtons();
            this.pollHandler = new Handler();
            this.pollTask = new PollingTask(this);
            this.loadingOverlay = new BusyTracker();
            // The overlay starts busy, so PollingTask opens no challenge dialog until something
            // clears it.
            this.loadingOverlay.setBusy(Boolean.valueOf(true));
            JSONObject profileData = AppSession.getInstance().getProfileInfo();
            if (profileData != null) {
                String adUnit = null;
                try {
                    // Only the exact string "true" enables MoPub. A missing "mopub" object or key
                    // throws, the exception is swallowed, and mopubEnabled stays false.
                    this.mopubEnabled = Boolean.valueOf(profileData.getJSONObject("mopub").getString("display").compareTo("true") == 0);
                } catch (JSONException e3) {
                }
                if (this.mopubEnabled.booleanValue()) {
                    try {
                        adUnit = profileData.getJSONObject("mopub").getString("post_game_view");
                    } catch (JSONException e4) {
                    }
                    // MoPub becomes the provider only when it is enabled and has a post_game_view
                    // ad unit.
                    if (adUnit != null) {
                        this.adProvider = AdProvider.MOPUB;
                        this.mopubView = (MoPubView) findViewById(ViewIds.mopub_adview);
                        this.mopubView.setAdUnitId(adUnit);
                        this.mopubView.setBannerAdListener(new MoPubBannerListener(this));
                    }
                }
                // A missing key anywhere in this block skips the rest of it. Flurry is initialised
                // when it has an ad space, but it becomes the provider only if MoPub was not
                // chosen, so MoPub goes first when both are configured.
                try {
                    this.flurryEnabled = Boolean.valueOf(profileData.getJSONObject("flurry").getString("display").compareTo("true") == 0);
                    if (this.flurryEnabled.booleanValue()) {
                        try {
                            appId = profileData.getJSONObject("flurry").getString("post_game_view");
                        } catch (JSONException e5) {
                        }
                        if (appId != null) {
                            this.flurryAdSpace = appId;
                            FlurryAgent.setLogEnabled(false);
                            FlurryAgent.init(this, profileData.getJSONObject("flurry").getString("app_id"));
                            this.flurryContainer = (RelativeLayout) findViewById(ViewIds.flurry_adview);
                            if (this.adProvider == AdProvider.NONE) {
                                this.adProvider = AdProvider.FLURRY;
                            }
                        }
                    }
                } catch (JSONException e6) {
                }
            }
            // Both ad containers start GONE (8); loadPostGameAd makes the chosen one VISIBLE.
            findViewById(ViewIds.mopub_adview_container).setVisibility(8);
            findViewById(ViewIds.flurry_adview_container).setVisibility(8);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases every receiver registered in onCreate and destroys any ad views that were
        // created.
        unregisterReceivers();
        AppSession.getInstance().releaseActivity(this);
        if (this.mopubView != null) {
            this.mopubView.destroy();
        }
        if (this.flurryBanner != null) {
            this.flurryBanner.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A Flurry session starts only after a Flurry banner exists, which means after
        // loadPostGameAd has loaded a Flurry ad at least once.
        if (this.flurryEnabled.booleanValue() && this.flurryBanner != null) {
            FlurryAgent.onStartSession(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (this.flurryEnabled.booleanValue() && this.flurryBanner != null) {
            // Ends the Flurry session under the same condition that started it in onStart.
            FlurryAgent.onEndSession(this);
        }
    }

    @Override
    protected void onPause() {
        this.gameState = GameState.PAUSED;
        // Clears this activity from AppSession's foreground slot and listener, so game events stop
        // reaching it while paused.
        AppSession.getInstance().setForegroundActivity(null);
        AppSession.getInstance().setPausedActivity(this);
        AppSession.getInstance().setEventListener(null);
        if (this.replayId == null) {
            // Removes every pending post on pollHandler, which stops the PollingTask loop that
            // reposts itself.
            this.pollHandler.removeCallbacksAndMessages(null);
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        this.gameState = GameState.RESUMED;
        AppSession.getInstance().setForegroundActivity(this);
        AppSession.getInstance().setPausedActivity(null);
        AppSession.getInstance().setEventListener(this);
        if (this.replayId == null) {
            // Polling starts one second after resume; each PollingTask run then reposts itself.
            NotificationHelper.handleNotification(this, this.loadingOverlay, StringIds.open_head_to_head_action_title, this);
            this.pollHandler.postDelayed(this.pollTask, 1000);
        }
        super.onResume();
    }

    @Override
    protected int getLayoutID() {
        return Layout2.activity_fennonia_game;
    }

    @Override
    protected int getRenderSurfaceViewID() {
        return ViewIds.gameSurfaceView;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 5 enters pendingTournamentCode only on RESULT_OK, and the code is cleared
        // either way.
        if (requestCode == 5) {
            if (resultCode == RESULT_OK) {
                requestTournamentEntry(this.pendingTournamentCode);
            }
            this.pendingTournamentCode = null;
        } else if (requestCode == 4) {
            this.loadingOverlay.setBusy(Boolean.valueOf(false));
        } else if (requestCode == 101) {
            this.loadingOverlay.setBusy(Boolean.valueOf(false));
            if (resultCode == RESULT_OK && data != null) {
                this.opponentInstanceCode = data.getStringExtra("user_instance_code");
                if (this.opponentInstanceCode != null) {
                    requestTournamentEntry(null);
                }
            }
        }
    }

    /**
     * Receives the user's answer from a challenge dialog: this activity is passed as the listener
     * to handleNotification and showHeadToHeadDialog.
     */
    @Override
    public void onJsonReceived(JSONObject receivedData) {
        if (receivedData != null) {
            // A declined or blocked challenge only refreshes the badge and frees the overlay, so
            // polling can show the next challenge.
            if (receivedData.has("declined") || receivedData.has("blocked")) {
                updateBadge();
                this.loadingOverlay.setBusy(Boolean.valueOf(false));
                return;
            }

            try {
                if (this.challengesDialog != null) {
                    this.challengesDialog.dismiss();
                    this.challengesDialog = null;
                }
                // An accepted challenge replaces the current tournament. The game becomes
                // head-to-head, with the opponent's score to beat, and the challenge's
                // tournament_ic is entered.
                this.tournamentData = receivedData;
                this.tournamentInstanceCode = receivedData.getString("tournament_ic");
                this.headToHead = Boolean.valueOf(true);
                this.scoreToBeat = Integer.valueOf(receivedData.getJSONObject("opponent").getInt("score"));
                requestTournamentEntry(receivedData.getString("tournament_ic"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            updateBadge();
            return;
        }
        // A null answer means the dialog closed without a choice; the overlay is freed for the
        // next poll.
        updateBadge();
        this.challengesDialog = null;
        this.loadingOverlay.setBusy(Boolean.valueOf(false));
    }

    /**
     * Returns the tournament "id" as a string, or null when it is missing.
     */
    public String getTournamentId() {
        try {
            return this.tournamentData.getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getPlayerInstanceCode() {
        return this.playerInstanceCode;
    }

    public Boolean getPracticeMode() {
        return this.practiceMode;
    }

    public void setCanLeave(boolean value) {
        this.canLeave = Boolean.valueOf(value);
    }

    /**
     * Posts the change to the UI thread; setUiBlockerVisible itself must run on that thread.
     */
    public void setBlockerVisibleOnUi(final boolean visible) {
        runOnUiThread(new Runnable() {
            public void run() {
                HeadToHeadGameActivity.this.setUiBlockerVisible(visible);
            }
        });
    }

    /**
     * Blocks startGame now and posts EnableStartRunnable to run delay milliseconds later on the
     * main thread.
     */
    protected void scheduleStartDelay(int delay) {
        this.canStart = false;
        this.mainHandler.postDelayed(new EnableStartRunnable(this), (long) delay);
    }

    void refreshPracticeFooter(Boolean practice) {
        // Starts are refused for the first 1000 ms after the footer is refreshed. The labels
        // follow headToHead just as populateTournamentDetails sets them, and then the post game
        // view is slid in.
        scheduleStartDelay(1000);
        if (this.headToHead.booleanValue()) {
            ((TextView) findViewById(ViewIds.practice_footer_text)).setText(StringIds.head_to_head_practice_footer_text);
            ((CircleButton) findViewById(ViewIds.enter_tournament_button)).setLabel(getResources().getString(StringIds.challenge_friend_button));
            ((CircleButton) findViewById(ViewIds.p_enter_tournament_button)).setLabel(getResources().getString(StringIds.challenge_friend_button));
        } else {
            ((TextView) findViewById(ViewIds.practice_footer_text)).setText(StringIds.tournament_practice_footer_text);
            ((CircleButton) findViewById(ViewIds.enter_tournament_button)).setLabel(getResources().getString(StringIds.enter_tournament_button));
            ((CircleButton) findViewById(ViewIds.p_enter_tournament_button)).setLabel(getResources().getString(StringIds.enter_tournament_button));
        }
        setViewVisible(ViewIds.post_game_view, true);
    }

    public void setViewVisible(final int targetId, final boolean visible) {
        runOnUiThread(new Runnable() {
            public void run() {
                // The visibility and container id are recorded on the UI thread before the
                // transition runs, so readers such as onTournamentResults see which view was last
                // targeted.
                HeadToHeadGameActivity.this.containerVisible = Boolean.valueOf(visible);
                HeadToHeadGameActivity.this.shownContainerId = Integer.valueOf(targetId);
                new PostGameTransitionRunnable(HeadToHeadGameActivity.this, visible, targetId).run();
            }
        });
    }

    /**
     * Sends tournament_type_id and tournament_player_ic to start a round and clears canLeave. The
     * reply goes through JoinTournamentCallback to joinCallback.
     */
    public void joinTournament(final ActivityCallback joinCallback) {
        if (!this.joinPending.booleanValue()) {
            this.joinPending = Boolean.valueOf(true);
            this.loadingOverlay.setBusy(Boolean.valueOf(true));
            HashMap<String, String> data = new HashMap();
            data.put("tournament_type_id", getTournamentId());
            data.put("tournament_player_ic", getPlayerInstanceCode());
            this.canLeave = Boolean.valueOf(false);
            ServerApi.startTournamentGame(data, new JoinTournamentCallback(this, this, joinCallback));
        }
    }

    /**
     * For a replay: asks for the recorded round. The reply is handled as the join's is: it goes to
     * replayCallback, and an error shows a dialog whose OK closes the game.
     */
    public void getReplayData(final ActivityCallback replayCallback) {
        HashMap<String, String> data = new HashMap();
        data.put("replay_id", this.replayId);
        ServerApi.getReplayData(data, new JoinTournamentCallback(this, this, replayCallback));
    }

    public void hideLoader() {
        this.loadingOverlay.setBusy(Boolean.valueOf(false));
    }

    /**
     * For the game at the end of a round: shows the round's score and slides in the post game view
     * (the scoreboard from the end_tournament_game reply in pendingData, or the practice footer)
     * with the account bar.
     */
    public void showPostGameView(final int score) {
        runOnUiThread(new Runnable() {
            public void run() {
                ((TextView) findViewById(ViewIds.practice_score_text)).setText(String.format(getString(StringIds.text_practice_score), score));
                new PostGameViewRunnable(HeadToHeadGameActivity.this, true).run();
                new UserContainerSlideRunnable(HeadToHeadGameActivity.this, true, 500).run();
            }
        });
    }

    /**
     * For the game when a new round starts: slides the post game view out, which also loads its ad,
     * and the account bar down out of sight.
     */
    public void hidePostGameView() {
        runOnUiThread(new PostGameViewRunnable(this, false));
        runOnUiThread(new UserContainerSlideRunnable(this, false, 500));
    }

    /**
     * Sends the score once per resultSubmitted cycle and clears scoreToBeat first.
     */
    public void submitResult(JSONObject data, final ActivityCallback submitCallback) {
        if (!this.resultSubmitted.booleanValue()) {
            this.scoreToBeat = null;
            this.resultSubmitted = Boolean.valueOf(true);
            HashMap<String, String> scoreData = new HashMap();
            scoreData.put("tournament_player_ic", getPlayerInstanceCode());
            scoreData.put("tournament_type_id", getTournamentId());
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // The round's JSON is compressed with raw deflate at best compression (nowrap, so
                // no zlib header). It is Base64 encoded with line breaks removed, so "metadata" is
                // one unbroken string.
                Deflater deflater = new Deflater(Deflater.BEST_COMPRESSION, true);
                DeflaterOutputStream deflaterOutputStream = new DeflaterOutputStream(out, deflater);
                deflaterOutputStream.write(data.toString().getBytes());
                deflaterOutputStream.close();
                // A Deflater passed in by the caller is not ended by close(), so end() frees its
                // native memory here.
                deflater.end();
                scoreData.put("metadata", Base64.encodeToString(out.toByteArray(), Base64.DEFAULT).replaceAll("\n", ""));
                this.canLeave = Boolean.valueOf(false);
                // The opponent code is sent only for a new head-to-head game with no tournament
                // instance yet. It is then cleared, so a challenge goes out once.
                if (this.headToHead.booleanValue() && this.opponentInstanceCode != null && this.tournamentInstanceCode == null) {
                    scoreData.put("opponent_instance_code", this.opponentInstanceCode);
                    this.opponentInstanceCode = null;
                }
                ServerApi.endTournamentGame(scoreData, new EndTournamentCallback(this, this, submitCallback));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hops to the UI thread, then waits delay milliseconds before changing the blocker; nothing
     * happens if mainHandler is null.
     */
    public void setUiBlockerDelayed(final boolean visible, final long delay) {
        runOnUiThread(new Runnable() {
            public void run() {
                if (HeadToHeadGameActivity.this.mainHandler != null) {
                    HeadToHeadGameActivity.this.mainHandler.postDelayed(new Runnable() {
                        public void run() {
                            HeadToHeadGameActivity.this.setUiBlockerVisible(visible);
                        }
                    }, delay);
                }
            }
        });
    }

    /**
     * Each call destroys any previous banner and builds a fresh one in the same container and ad
     * space.
     */
    private void createFlurryBanner() {
        if (this.flurryBanner != null) {
            this.flurryBanner.destroy();
        }
        this.flurryBanner = new FlurryAdBanner(getActivity(), this.flurryContainer, this.flurryAdSpace);
        this.flurryBanner.setListener(new FlurryBannerListener(this));
    }

    /**
     * Loads at most one ad while adRequested is false. It then switches adProvider to the other
     * network if that network's display flag is on. With both enabled, MoPub is loaded first and
     * Flurry is next in line.
     */
    void loadPostGameAd() {
        if (!this.adRequested.booleanValue() && this.adProvider != AdProvider.NONE) {
            this.adRequested = Boolean.valueOf(true);
            if (this.adProvider == AdProvider.MOPUB) {
                findViewById(ViewIds.mopub_adview_container).setVisibility(0);
                findViewById(ViewIds.flurry_adview_container).setVisibility(8);
                Log.i("fennonia_game_activity", "*********************");
                Log.i("fennonia_game_activity", "MOPUB AD UNIT LOADING");
                Log.i("fennonia_game_activity", "*********************");
                this.mopubView.loadAd();
                if (this.flurryEnabled.booleanValue()) {
                    this.adProvider = AdProvider.FLURRY;
                }
            } else {
                findViewById(ViewIds.mopub_adview_container).setVisibility(8);
                findViewById(ViewIds.flurry_adview_container).setVisibility(0);
                Log.i("fennonia_game_activity", "**********************");
                Log.i("fennonia_game_activity", "FLURRY AD UNIT LOADING");
                Log.i("fennonia_game_activity", "**********************");
                createFlurryBanner();
                this.flurryBanner.fetchAndDisplayAd();
                if (this.mopubEnabled.booleanValue()) {
                    this.adProvider = AdProvider.MOPUB;
                }
            }
        }
    }

    /**
     * Does nothing before the badge exists, for example in replay mode. A count above 0 shows the
     * icon with that number. Zero sets the icon INVISIBLE (4), so its layout space is kept, and
     * hides the badge.
     */
    void updateBadge() {
        if (this.headToHeadBadge != null) {
            ImageView icon = (ImageView) findViewById(ViewIds.head_to_head_icon);
            if (icon != null) {
                int count = AppSession.getInstance().getHeadToHeadCount();
                if (count > 0) {
                    icon.setVisibility(0);
                    this.headToHeadBadge.setText(String.valueOf(count));
                    this.headToHeadBadge.show();
                    return;
                }
                icon.setVisibility(4);
                this.headToHeadBadge.hide();
            }
        }
    }

    /**
     * Fetches players only when the scoreboard shows currentTournamentCode and no fetch is in
     * flight. It sends type id, instance code and player code, and PlayersCallback handles the
     * reply.
     */
    void requestTournamentPlayers(String tournamentCode) {
        if (this.scoreboardAdapter != null && this.currentTournamentCode != null && this.currentTournamentCode.compareTo(this.scoreboardAdapter.getSectionName()) == 0 && !this.playersRequested.booleanValue()) {
            this.playersRequested = Boolean.valueOf(true);
            HashMap<String, String> data = new HashMap();
            data.put("tournament_type_id", getTournamentId());
            data.put("tournament_ic", this.currentTournamentCode);
            data.put("tournament_player_ic", getPlayerInstanceCode());
            this.canLeave = Boolean.valueOf(false);
            ServerApi.getTournamentPlayers(data, new PlayersCallback(this, this));
        }
    }

    /**
     * Must run on the UI thread; hiding uses GONE (8).
     */
    protected void setUiBlockerVisible(boolean visible) {
        View blocker = findViewById(ViewIds.ui_blocker);
        if (visible) {
            blocker.setVisibility(0);
        } else {
            blocker.setVisibility(8);
        }
    }

    private void bindButtons() {
        findViewById(ViewIds.open_games_button).setOnClickListener(new MyGamesClickListener(this));
        ImageView headToHeadIcon = (ImageView) findViewById(ViewIds.head_to_head_icon);
        // The head-to-head icon may be absent from the layout, so its click handler is bound only
        // if it is found.
        if (headToHeadIcon != null) {
            headToHeadIcon.setOnClickListener(new ChallengeClickListener(this));
        }
        findViewById(ViewIds.enter_tournament_button).setOnClickListener(new StartGameClickListener(this));
        findViewById(ViewIds.p_enter_tournament_button).setOnClickListener(new SecondStartGameClickListener(this));
        findViewById(ViewIds.practice_button).setOnClickListener(new PracticeClickListener(this));
    }

    /**
     * Example: an entry_fee of 0.002 against a balance of 0.001 gives result 100, and the activity
     * finishes. Otherwise the overlay is set busy before branching.
     */
    protected void startGame() {
        if (this.canStart) {
            try {
                Double balance = Double.valueOf(Double.parseDouble(AppSession.getInstance().getUserObject().getString("btc_account_balance")));
                Double entryFee = Double.valueOf(new JSONObject(this.tournamentData.getString("spec")).getDouble("entry_fee"));
                if (entryFee.doubleValue() > balance.doubleValue()) {
                    setResult(100);
                    finish();
                    return;
                }
                this.loadingOverlay.setBusy(Boolean.valueOf(true));
                if (this.headToHead.booleanValue()) {
                    // Head-to-head opens the opponent picker when the game is free or
                    // checkLocationRequirements returns false. A paid game whose check returns
                    // true leaves the method with the overlay still busy.
                    if (entryFee.doubleValue() <= 0.0d || !AppSession.getInstance().checkLocationRequirements(this)) {
                        Intent intent = new Intent(this, OpponentActivity.class);
                        intent.putExtra("title", getResources().getString(StringIds.choose_opponent_activity_label));
                        saveToIntent(intent);
                        this.loadingOverlay.setBusy(Boolean.valueOf(true));
                        startActivityForResult(intent, 101);
                        return;
                    }
                    return;
                }
                // A tournament game enters directly, without an opponent or instance code.
                requestTournamentEntry(null);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
    }

    private void populateTournamentDetails() {
        try {
            JSONObject spec;
            if (this.headToHead.booleanValue()) {
                ((TextView) findViewById(ViewIds.practice_footer_text)).setText(StringIds.head_to_head_practice_footer_text);
                ((CircleButton) findViewById(ViewIds.enter_tournament_button)).setLabel(getResources().getString(StringIds.challenge_friend_button));
                ((CircleButton) findViewById(ViewIds.p_enter_tournament_button)).setLabel(getResources().getString(StringIds.challenge_friend_button));
            } else {
                ((TextView) findViewById(ViewIds.practice_footer_text)).setText(StringIds.tournament_practice_footer_text);
                ((CircleButton) findViewById(ViewIds.enter_tournament_button)).setLabel(getResources().getString(StringIds.enter_tournament_button));
                ((CircleButton) findViewById(ViewIds.p_enter_tournament_button)).setLabel(getResources().getString(StringIds.enter_tournament_button));
            }
            // The entry fee line is shown only for fees above 0; the name and fee text are filled
            // in after it.
            if (new JSONObject(this.tournamentData.getString("spec")).getDouble("entry_fee") > 0.0d) {
                spec = new JSONObject(this.tournamentData.getString("spec"));
                findViewById(ViewIds.entry_fee_outer_container).setVisibility(0);
                ((TextView) findViewById(ViewIds.entry_fee_value)).setText(spec.getString("entry_fee") + " BTC " + getResources().getString(StringIds.entry_fee_label));
            } else {
                findViewById(ViewIds.entry_fee_outer_container).setVisibility(8);
            }
            spec = new JSONObject(this.tournamentData.getString("spec"));
            ((TextView) findViewById(ViewIds.tournament_name)).setText(this.tournamentData.getString("name"));
            ((TextView) findViewById(ViewIds.entry_fee)).setText(spec.getString("entry_fee") + " BTC");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void requestTournamentEntry(final String opponentCode) {
        // Once joinRequested is set, later calls do nothing.
        if (!this.joinRequested) {
            try {
                // This uses the same fee and location condition as startGame. The UI blocker is
                // shown and canLeave cleared before the request is sent.
                if (new JSONObject(this.tournamentData.getString("spec")).getDouble("entry_fee") <= 0.0d || !AppSession.getInstance().checkLocationRequirements(this)) {
                    Integer id = Integer.valueOf(this.tournamentData.getInt("id"));
                    this.joinRequested = true;
                    this.canLeave = Boolean.valueOf(false);
                    setUiBlockerVisible(true);
                    HashMap<String, String> params = new HashMap();
                    params.put("tournament_type_id", id.toString());
                    // With an opponent code, the existing instance is named as tournament_ic;
                    // without one, only tournament_type_id is sent.
                    if (opponentCode != null) {
                        params.put("tournament_ic", opponentCode);
                    }
                    ServerApi.enterTournament(params, new EnterTournamentCallback(this, this, opponentCode));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void registerReceivers() {
        BroadcastReceiver receiver = new DepositReceiver(this);
        // Only senders holding com.fennonia.permission.BROADCAST can deliver these broadcasts. The
        // deposit receiver is always registered.
        registerReceiver(receiver, new IntentFilter("com.fennonia.RECEIVED_DEPOSIT"), "com.fennonia.permission.BROADCAST", null);
        this.receivers.put("RECEIVED_DEPOSIT", receiver);
        // Balance and tournament message receivers are added only when AppSession reports no
        // active session.
        if (!AppSession.getInstance().isSessionActive()) {
            receiver = new AccountBalanceReceiver(this);
            registerReceiver(receiver, new IntentFilter("com.fennonia.UPDATE_ACCOUNT_BALANCE"), "com.fennonia.permission.BROADCAST", null);
            this.receivers.put("UPDATE_ACCOUNT_BALANCE", receiver);
            receiver = new TournamentMessageReceiver(this);
            registerReceiver(receiver, new IntentFilter("com.fennonia.TOURNAMENT_MESSAGE"), "com.fennonia.permission.BROADCAST", null);
            this.receivers.put("TOURNAMENT_MESSAGE", receiver);
        }
    }

    private void unregisterReceivers() {
        for (Map.Entry<String, BroadcastReceiver> entry : this.receivers.entrySet()) {
            unregisterReceiver(entry.getValue());
        }
        this.receivers.clear();
    }

    @Override
    public void onAccountBalanceUpdated(JSONObject jsonData) {
        try {
            String balance = jsonData.getString("btc_account_balance");
            AppSession.getInstance().getUserObject().put("btc_account_balance", balance);
            AppSession.getInstance().fetchBtcBalance(this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTournamentResults(JSONObject jsonData) {
        try {
            // The scoreboard is refreshed only if it shows this tournament. The queued
            // notification is cancelled and the win sound played only while the post game view is
            // the shown container.
            if (this.scoreboardAdapter != null && this.scoreboardAdapter.getSectionName().compareTo(jsonData.getString("tournament_ic")) == 0) {
                JSONArray dat = NotificationHelper.optJsonArray(jsonData, "player");
                this.scoreboardAdapter.setItems(dat);
                if (this.shownContainerId.intValue() == ViewIds.post_game_view) {
                    NotificationHelper.cancelQueuedNotification(this, jsonData.getString("tournament_ic"));
                    NotificationHelper.playSound(this, GameResourceIds.win);
                }
            }
            // The balance is updated whether or not the scoreboard matched, unless an earlier key
            // was missing and threw.
            String balance = jsonData.getString("btc_account_balance");
            AppSession.getInstance().getUserObject().put("btc_account_balance", balance);
            AppSession.getInstance().fetchBtcBalance(this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTournamentPlayersUpdated(JSONObject jsonData) {
        try {
            if (this.scoreboardAdapter != null) {
                String tournamentCode = jsonData.getString("tournament_instance_code");
                // Re-requests players for the scoreboard being shown. requestTournamentPlayers
                // drops the call if a fetch is already in flight.
                if (this.currentTournamentCode != null && this.scoreboardAdapter.getSectionName().compareTo(tournamentCode) == 0) {
                    requestTournamentPlayers(this.currentTournamentCode);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHeadToHeadChallenge(JSONObject jsonData) {
        // A challenge pushed mid-game is stored like the main menu does, for the badge and PollingTask.
        try {
            AppSession.getInstance().addHeadToHeadGame(jsonData.getJSONObject("message_data"));
            AppSession.getInstance().addPendingGame(jsonData.getJSONObject("message_data"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs 200 ms later on the main thread, even if storing the challenge failed.
        this.mainHandler.postDelayed(new RefreshDetailsRunnable(this), 200);
    }

    @Override
    public void onTournamentPlayerAssigned(JSONObject jsonData) {
        // Assignments that arrive before any scoreboard exists are ignored.
        if (this.scoreboardAdapter != null) {
            this.scoreboardAdapter.fillOpenSlot(jsonData);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
