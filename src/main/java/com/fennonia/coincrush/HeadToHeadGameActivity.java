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
import com.fennonia.OpponentActivity;
import com.fennonia.adapter.ScoreboardAdapter;
import com.fennonia.api.ServerApi;
import com.fennonia.core.BusyTracker;
import com.fennonia.core.NotificationHelper;
import com.fennonia.dialog.OutstandingChallengesDialog;
import com.fennonia.listener.JsonListener;
import com.fennonia.listener.RequestHandler;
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

public abstract class HeadToHeadGameActivity extends BaseGameActivity implements JsonListener, RequestHandler {
    GameState gameState = GameState.PAUSED;
    boolean joinRequested = false;
    Boolean resultSubmitted = false;
    Boolean joinPending = false;
    private Boolean pendingFlagA = false;
    Boolean pendingFlagB = false;
    Integer pendingTargetId = Integer.valueOf(0);
    public Boolean canLeave = Boolean.valueOf(true);
    protected JSONObject tournamentData = null;
    protected String playerInstanceCode = null;
    protected Boolean practiceMode = Boolean.valueOf(false);
    protected String clientLocation = null;
    protected Integer highScore = Integer.valueOf(0);
    protected Boolean headToHead = null;
    protected String tournamentInstanceCode = null;
    protected String opponentInstanceCode = null;
    protected Integer scoreToBeat = null;
    JSONObject pendingData = null;
    String currentTournamentCode = null;
    ScoreboardAdapter scoreboardAdapter = null;
    Handler pollHandler = null;
    private Runnable pollTask = null;
    BusyTracker loadingOverlay = null;
    Handler mainHandler = null;
    protected boolean resultPending = false;
    protected boolean canStart = true;
    BadgeView headToHeadBadge = null;
    OutstandingChallengesDialog waitDialog = null;
    public String replayId = null;
    protected Class<?> gameClass = null;
    protected Boolean freeOnly = Boolean.valueOf(false);
    Boolean proApp = Boolean.valueOf(false);
    private AdProvider adProvider = AdProvider.NONE;
    Boolean adRequested = Boolean.valueOf(false);
    Boolean mopubEnabled = Boolean.valueOf(false);
    MoPubView mopubView = null;
    protected Boolean flurryEnabled = Boolean.valueOf(false);
    private FlurryAdBanner flurryBanner = null;
    private RelativeLayout flurryContainer = null;
    private String flurryAdSpace = null;
    protected String pendingTournamentCode = null;
    Boolean tournamentSubmitted = Boolean.valueOf(false);
    private HashMap<String, BroadcastReceiver> receivers = new HashMap();

    
	protected abstract void onGameSetup();

	@Override
    public void onBackPressed() {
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
        if (this.replayId == null) {
            try {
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
            if (jsonData != null) {
                try {
                    this.tournamentData = new JSONObject(jsonData);
                } catch (JSONException e2) {
                    Mint.logExceptionMessage("status", "handled", e2);
                    finish();
                }
            } else {
                Mint.logEvent("NULL payload in FennoniaGameActivity onCreate()");
                finish();
            }
            this.clientLocation = extras.getString("client_location");
            String highScore = getIntent().getExtras().getString("high_score");
            if (highScore == null) {
                this.highScore = Integer.valueOf(0);
            } else {
                this.highScore = Integer.valueOf((int) Math.round(Double.valueOf(highScore).doubleValue()));
            }
            this.headToHeadBadge = new BadgeView(this, (ImageView) findViewById(R.id.head_to_head_icon));
            this.headToHeadBadge.setBadgePosition(2);
            this.headToHeadBadge.setBadgeMargin(0);
            this.headToHeadBadge.setTextSize(10.0f);
            updateBadge();
            AppSession.getInstance().fetchBtcBalance(this);
            String username = AppSession.getInstance().getUsername();
            ((TextView) findViewById(R.id.username_text)).setText(String.format(getText(R.string.account_text_fmt).toString(), new Object[]{username}));
            NotificationHelper.loadRoundedImage(this, (ImageView) findViewById(R.id.profile_pic), AppSession.getInstance().getProfilePicUrl(), 2, 30, -1);
            populateTournamentDetails();
            ObjectAnimator.ofFloat(findViewById(R.id.post_game_view), "translationX", new float[]{2000.0f}).setDuration(0).start();
            bindButtons();
            this.pollHandler = new Handler();
            this.pollTask = new PollingTask(this);
            this.loadingOverlay = new BusyTracker();
            this.loadingOverlay.setBusy(Boolean.valueOf(true));
            JSONObject profileData = AppSession.getInstance().getProfileInfo();
            if (profileData != null) {
                String adUnit = null;
                try {
                    this.mopubEnabled = Boolean.valueOf(profileData.getJSONObject("mopub").getString("display").compareTo("true") == 0);
                } catch (JSONException e3) {
                }
                if (this.mopubEnabled.booleanValue()) {
                    try {
                        adUnit = profileData.getJSONObject("mopub").getString("post_game_view");
                    } catch (JSONException e4) {
                    }
                    if (adUnit != null) {
                        this.adProvider = AdProvider.MOPUB;
                        this.mopubView = (MoPubView) findViewById(R.id.mopub_adview);
                        this.mopubView.setAdUnitId(adUnit);
                        this.mopubView.setBannerAdListener(new BannerAdListener() {
                            public void onBannerExpanded(MoPubView banner) {
                            }

                            public void onBannerCollapsed(MoPubView banner) {
                            }

                            public void onBannerLoaded(MoPubView banner) {
                                banner.setVisibility(0);
                            }

                            public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
                            }

                            public void onBannerClicked(MoPubView banner) {
                            }
                        });
                    }
                }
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
                            this.flurryContainer = (RelativeLayout) findViewById(R.id.flurry_adview);
                            if (this.adProvider == AdProvider.NONE) {
                                this.adProvider = AdProvider.FLURRY;
                            }
                        }
                    }
                } catch (JSONException e6) {
                }
            }
            findViewById(R.id.mopub_adview_container).setVisibility(8);
            findViewById(R.id.flurry_adview_container).setVisibility(8);
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceivers();
        AppSession.getInstance().setForegroundActivity(null);
        AppSession.getInstance().setPausedActivity(null);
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
        if (this.flurryEnabled.booleanValue() && this.flurryBanner != null) {
            FlurryAgent.onStartSession(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (this.flurryEnabled.booleanValue() && this.flurryBanner != null) {
            FlurryAgent.onEndSession(this);
        }
    }

    @Override
    protected void onPause() {
        this.gameState = GameState.PAUSED;
        AppSession.getInstance().setForegroundActivity(null);
        AppSession.getInstance().setPausedActivity(this);
        AppSession.getInstance().setRequestHandler(null);
        if (this.replayId == null) {
            this.pollHandler.removeCallbacksAndMessages(null);
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        this.gameState = GameState.RESUMED;
        AppSession.getInstance().setForegroundActivity(this);
        AppSession.getInstance().setPausedActivity(null);
        AppSession.getInstance().setRequestHandler(this);
        if (this.replayId == null) {
            NotificationHelper.handleNotification(this, this.loadingOverlay, R.string.open_head_to_head_action_title, this);
            this.pollHandler.postDelayed(this.pollTask, 1000);
        }
        super.onResume();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_coincrusher_game;
    }

    @Override
    protected int getRenderSurfaceViewID() {
        return R.id.gameSurfaceView;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 5) {
            if (resultCode == -1) {
                requestTournamentEntry(this.pendingTournamentCode);
            }
            this.pendingTournamentCode = null;
        } else if (requestCode == 101) {
            this.loadingOverlay.setBusy(Boolean.valueOf(false));
            if (resultCode == -1 && data != null) {
                this.opponentInstanceCode = data.getStringExtra("user_instance_code");
                if (this.opponentInstanceCode != null) {
                    requestTournamentEntry(null);
                }
            }
        }
    }

    @Override
    public void onJsonReceived(JSONObject receivedData) {
        if (receivedData != null) {
            if (receivedData.has("declined") || receivedData.has("blocked")) {
                updateBadge();
                this.loadingOverlay.setBusy(Boolean.valueOf(false));
                return;
            }

            try {
                if (this.waitDialog != null) {
                    this.waitDialog.dismiss();
                    this.waitDialog = null;
                }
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
        updateBadge();
        this.waitDialog = null;
        this.loadingOverlay.setBusy(Boolean.valueOf(false));
    }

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

    public void setBlockerVisibleOnUi(final boolean visible) {
        runOnUiThread(new Runnable() {
            public void run() {
                HeadToHeadGameActivity.this.setUiBlockerVisible(visible);
            }
        });
    }

    protected void scheduleStartDelay(int delay) {
        this.canStart = false;
        this.mainHandler.postDelayed(new Runnable() {
            public void run() {
                HeadToHeadGameActivity.this.canStart = true;
            }
        }, (long) delay);
    }

    private void refreshPracticeFooter(Boolean gameState) {
        scheduleStartDelay(1000);
        if (this.headToHead.booleanValue()) {
            ((TextView) findViewById(R.id.practice_footer_text)).setText(R.string.head_to_head_practice_footer_text);
            ((CircleButton) findViewById(R.id.enter_tournament_button)).setLabel(getResources().getString(R.string.challenge_friend_button));
            ((CircleButton) findViewById(R.id.p_enter_tournament_button)).setLabel(getResources().getString(R.string.challenge_friend_button));
        } else {
            ((TextView) findViewById(R.id.practice_footer_text)).setText(R.string.tournament_practice_footer_text);
            ((CircleButton) findViewById(R.id.enter_tournament_button)).setLabel(getResources().getString(R.string.enter_tournament_button));
            ((CircleButton) findViewById(R.id.p_enter_tournament_button)).setLabel(getResources().getString(R.string.enter_tournament_button));
        }
        setViewVisible(R.id.post_game_view, true);
    }

    public void setViewVisible(final int targetId, final boolean visible) {
        runOnUiThread(new Runnable() {
            public void run() {
                HeadToHeadGameActivity.this.pendingFlagA = Boolean.valueOf(visible);
                HeadToHeadGameActivity.this.pendingTargetId = Integer.valueOf(targetId);
                if (HeadToHeadGameActivity.this.scoreboardAdapter == null) {
                    return;
                }
                if (HeadToHeadGameActivity.this.currentTournamentCode == null || HeadToHeadGameActivity.this.currentTournamentCode.compareTo(HeadToHeadGameActivity.this.scoreboardAdapter.getSectionName()) != 0) {
                    HeadToHeadGameActivity.this.currentTournamentCode = HeadToHeadGameActivity.this.scoreboardAdapter.getSectionName();
                    NotificationHelper.subscribeToTournament(HeadToHeadGameActivity.this, HeadToHeadGameActivity.this.scoreboardAdapter.getSectionName(), 1500);
                    return;
                }
                NotificationHelper.subscribeToTournament(HeadToHeadGameActivity.this, HeadToHeadGameActivity.this.scoreboardAdapter.getSectionName(), 10, HeadToHeadGameActivity.this);
            }
        });
    }

    public void joinTournament(final ActivityCallback joinCallback) {
        if (!this.joinPending.booleanValue()) {
            this.joinPending = Boolean.valueOf(true);
            this.loadingOverlay.setBusy(Boolean.valueOf(true));
            HashMap<String, String> data = new HashMap();
            data.put("tournament_type_id", getTournamentId());
            data.put("tournament_player_ic", getPlayerInstanceCode());
            this.canLeave = Boolean.valueOf(false);
            ServerApi.startTournamentGame(data, new JsonReceiver(this) {
                public void dataReceived(JSONObject jsonData) {
                    ((HeadToHeadGameActivity) this.mActivity).joinPending = Boolean.valueOf(false);
                    joinCallback.onResult(jsonData);
                }

                public void savedReceived(JSONObject jsonData) {
                }

                public void onError(Integer errNumber) {
                }
            });
        }
    }

    public void hideLoader() {
        this.loadingOverlay.setBusy(Boolean.valueOf(false));
    }

    public void submitResult(JSONObject data, final ActivityCallback submitCallback) {
        if (!this.resultSubmitted.booleanValue()) {
            this.scoreToBeat = null;
            this.resultSubmitted = Boolean.valueOf(true);
            HashMap<String, String> scoreData = new HashMap();
            scoreData.put("tournament_player_ic", getPlayerInstanceCode());
            scoreData.put("tournament_type_id", getTournamentId());
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                Deflater deflater = new Deflater(9, true);
                DeflaterOutputStream deflaterOutputStream = new DeflaterOutputStream(out, deflater);
                deflaterOutputStream.write(data.toString().getBytes());
                deflaterOutputStream.close();
                scoreData.put("metadata", Base64.encodeToString(out.toByteArray(), 0).replaceAll("\n", ""));
                this.canLeave = Boolean.valueOf(false);
                if (this.headToHead.booleanValue() && this.opponentInstanceCode != null && this.tournamentInstanceCode == null) {
                    scoreData.put("opponent_instance_code", this.opponentInstanceCode);
                    this.opponentInstanceCode = null;
                }
                ServerApi.endTournamentGame(scoreData, new JsonReceiver(this) {
                    public void dataReceived(JSONObject jsonData) {
                    }

                    public void savedReceived(JSONObject jsonData) {
                        submitCallback.onResult(jsonData);
                    }

                    public void onError(Integer errNumber) {
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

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

    private void createFlurryBanner() {
        if (this.flurryBanner != null) {
            this.flurryBanner.destroy();
        }
        this.flurryBanner = new FlurryAdBanner(getActivity(), this.flurryContainer, this.flurryAdSpace);
        this.flurryBanner.setListener(new FlurryAdBannerListener() {
            public void onFetched(FlurryAdBanner adBanner) {
            }

            public void onRendered(FlurryAdBanner adBanner) {
            }

            public void onShowFullscreen(FlurryAdBanner adBanner) {
            }

            public void onCloseFullscreen(FlurryAdBanner adBanner) {
            }

            public void onAppExit(FlurryAdBanner adBanner) {
            }

            public void onClicked(FlurryAdBanner adBanner) {
            }

            public void onVideoCompleted(FlurryAdBanner adBanner) {
            }

            public void onError(FlurryAdBanner adBanner, FlurryAdErrorType errorType, int errorCode) {
            }
        });
    }

    private void loadPostGameAd() {
        if (!this.adRequested.booleanValue() && this.adProvider != AdProvider.NONE) {
            if (this.adProvider == AdProvider.MOPUB) {
                findViewById(R.id.mopub_adview_container).setVisibility(0);
                findViewById(R.id.flurry_adview_container).setVisibility(8);
                Log.i("fennonia_game_activity", "*********************");
                Log.i("fennonia_game_activity", "MOPUB AD UNIT LOADING");
                Log.i("fennonia_game_activity", "*********************");
                this.mopubView.loadAd();
                if (this.flurryEnabled.booleanValue()) {
                    this.adProvider = AdProvider.FLURRY;
                }
            } else {
                findViewById(R.id.mopub_adview_container).setVisibility(8);
                findViewById(R.id.flurry_adview_container).setVisibility(0);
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

    private void updateBadge() {
        if (this.headToHeadBadge != null) {
            ImageView icon = (ImageView) findViewById(R.id.head_to_head_icon);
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

    private void sendChallengeRequest(String tournamentCode) {
        if (this.scoreboardAdapter != null && this.currentTournamentCode != null && this.currentTournamentCode.compareTo(this.scoreboardAdapter.getSectionName()) == 0 && !this.tournamentSubmitted.booleanValue()) {
            this.tournamentSubmitted = Boolean.valueOf(true);
            HashMap<String, String> data = new HashMap();
            data.put("tournament_type_id", getTournamentId());
            data.put("tournament_ic", this.currentTournamentCode);
            data.put("tournament_player_ic", getPlayerInstanceCode());
            this.canLeave = Boolean.valueOf(false);
            ServerApi.getTournamentPlayers(data, new JsonReceiver(this) {
                public void dataReceived(JSONObject jsonData) {
                    NotificationHelper.sendChallengeRequest((HeadToHeadGameActivity) this.mActivity, HeadToHeadGameActivity.this.currentTournamentCode);
                }

                public void savedReceived(JSONObject jsonData) {
                }

                public void onError(Integer errNumber) {
                    if (errNumber.intValue() == 400) {
                        HeadToHeadGameActivity.this.showTopItem(HeadToHeadGameActivity.this.currentTournamentCode);
                    }
                }
            });
        }
    }

    protected void setUiBlockerVisible(boolean visible) {
        View blocker = findViewById(R.id.ui_blocker);
        if (visible) {
            blocker.setVisibility(0);
        } else {
            blocker.setVisibility(8);
        }
    }

    private void bindButtons() {
        findViewById(R.id.open_games_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent launch = new Intent(HeadToHeadGameActivity.this, MainActivity.class);
                launch.setFlags(603979776);
                HeadToHeadGameActivity.this.startActivity(launch);
            }
        });
        ImageView headToHeadIcon = (ImageView) findViewById(R.id.head_to_head_icon);
        if (headToHeadIcon != null) {
            headToHeadIcon.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    HeadToHeadGameActivity.this.setResult(101);
                    HeadToHeadGameActivity.this.finish();
                }
            });
        }
        findViewById(R.id.enter_tournament_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                HeadToHeadGameActivity.this.startGame();
            }
        });
        findViewById(R.id.p_enter_tournament_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                HeadToHeadGameActivity.this.startGame();
            }
        });
        findViewById(R.id.practice_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                HeadToHeadGameActivity.this.finish();
            }
        });
    }

    private void startGame() {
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
                    if (entryFee.doubleValue() <= 0.0d || !AppSession.getInstance().checkLocationRequirements(this)) {
                        Intent intent = new Intent(this, OpponentActivity.class);
                        intent.putExtra("title", getResources().getString(R.string.choose_opponent_activity_label));
                        saveToIntent(intent);
                        this.loadingOverlay.setBusy(Boolean.valueOf(true));
                        startActivityForResult(intent, 101);
                        return;
                    }
                    return;
                }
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
                ((TextView) findViewById(R.id.practice_footer_text)).setText(R.string.head_to_head_practice_footer_text);
                ((CircleButton) findViewById(R.id.enter_tournament_button)).setLabel(getResources().getString(R.string.challenge_friend_button));
                ((CircleButton) findViewById(R.id.p_enter_tournament_button)).setLabel(getResources().getString(R.string.challenge_friend_button));
            } else {
                ((TextView) findViewById(R.id.practice_footer_text)).setText(R.string.tournament_practice_footer_text);
                ((CircleButton) findViewById(R.id.enter_tournament_button)).setLabel(getResources().getString(R.string.enter_tournament_button));
                ((CircleButton) findViewById(R.id.p_enter_tournament_button)).setLabel(getResources().getString(R.string.enter_tournament_button));
            }
            if (new JSONObject(this.tournamentData.getString("spec")).getDouble("entry_fee") > 0.0d) {
                spec = new JSONObject(this.tournamentData.getString("spec"));
                findViewById(R.id.entry_fee_outer_container).setVisibility(0);
                ((TextView) findViewById(R.id.entry_fee_value)).setText(spec.getString("entry_fee") + " BTC " + getResources().getString(R.string.entry_fee_label));
            } else {
                findViewById(R.id.entry_fee_outer_container).setVisibility(8);
            }
            spec = new JSONObject(this.tournamentData.getString("spec"));
            ((TextView) findViewById(R.id.tournament_name)).setText(this.tournamentData.getString("name"));
            ((TextView) findViewById(R.id.entry_fee)).setText(spec.getString("entry_fee") + " BTC");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void requestTournamentEntry(final String opponentCode) {
        if (!this.joinRequested) {
            try {
                if (new JSONObject(this.tournamentData.getString("spec")).getDouble("entry_fee") <= 0.0d || !AppSession.getInstance().checkLocationRequirements(this)) {
                    Integer id = Integer.valueOf(this.tournamentData.getInt("id"));
                    this.joinRequested = true;
                    this.canLeave = Boolean.valueOf(false);
                    setUiBlockerVisible(true);
                    HashMap<String, String> params = new HashMap();
                    params.put("tournament_type_id", id.toString());
                    if (opponentCode != null) {
                        params.put("tournament_ic", opponentCode);
                    }
                    ServerApi.enterTournament(params, new JsonReceiver(this) {
                        public void dataReceived(JSONObject jsonData) {
                            if (!HeadToHeadGameActivity.this.canLeave.booleanValue() || opponentCode != null) {
                                return;
                            }
                            if (!HeadToHeadGameActivity.this.joinRequested) {
                                HeadToHeadGameActivity.this.joinRequested = true;
                                HeadToHeadGameActivity.this.setUiBlockerVisible(true);
                                HashMap<String, String> data = new HashMap();
                                try {
                                    data.put("tournament_type_id", getTournamentId());
                                    data.put("tournament_player_ic", jsonData.getString("tournament_player_ic"));
                                    HeadToHeadGameActivity.this.canLeave = Boolean.valueOf(false);
                                    ServerApi.startTournamentGame(data, new JsonReceiver(HeadToHeadGameActivity.this) {
                                        public void dataReceived(JSONObject jdat) {
                                            HeadToHeadGameActivity.this.gameState = GameState.RESUMED;
                                            NotificationHelper.clearNotification(HeadToHeadGameActivity.this, AppSession.NOTIFICATION_ID);
                                        }

                                        public void savedReceived(JSONObject jdat) {
                                        }

                                        public void onError(Integer errNo) {
                                            NotificationHelper.sendGenericMessage(HeadToHeadGameActivity.this, HeadToHeadGameActivity.this.getResources().getString(R.string.error_message_text));
                                        }
                                    });
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        public void savedReceived(JSONObject jsonData) {
                        }

                        public void onError(Integer errNumber) {
                            HeadToHeadGameActivity.this.setUiBlockerVisible(false);
                            if (errNumber.intValue() == 402) {
                                AppSession.getInstance().showPaymentDialog(HeadToHeadGameActivity.this);
                                return;
                            }
                            HeadToHeadGameActivity.this.setResult(100);
                            HeadToHeadGameActivity.this.finish();
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void registerReceivers() {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                if (AppSession.getInstance().isSummoned()) {
                    AppSession.getInstance().setSummoned(Boolean.valueOf(false));
                } else if (HeadToHeadGameActivity.this.replayId != null) {
                } else {
                    if (AppSession.getInstance().getPausedActivity() != null) {
                        NotificationHelper.sendDepositNotification(AppSession.getInstance().getPausedActivity());
                    } else {
                        NotificationHelper.sendDepositNotification(AppSession.getInstance().getForegroundActivity());
                    }
                }
            }
        };
        registerReceiver(receiver, new IntentFilter("com.fennonia.RECEIVED_DEPOSIT"));
        this.receivers.put("RECEIVED_DEPOSIT", receiver);
        if (!AppSession.getInstance().isSessionActive()) {
            receiver = new BroadcastReceiver() {
                public void onReceive(Context context, Intent intent) {
                    try {
                        String newBalance = intent.getStringExtra("new_balance");
                        AppSession.getInstance().getUserObject().put("btc_account_balance", newBalance);
                        AppSession.getInstance().fetchBtcBalance(HeadToHeadGameActivity.this);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            };
            registerReceiver(receiver, new IntentFilter("com.fennonia.UPDATE_ACCOUNT_BALANCE"));
            this.receivers.put("UPDATE_ACCOUNT_BALANCE", receiver);
            receiver = new BroadcastReceiver() {
                public void onReceive(Context context, Intent intent) {
                    NotificationHelper.subscribeToTournament(HeadToHeadGameActivity.this, intent.getStringExtra("tournament_ic"), 30);
                }
            };
            registerReceiver(receiver, new IntentFilter("com.fennonia.TOURNAMENT_MESSAGE"));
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
    public void onLoaded(JSONObject jsonData) {
        try {
            String balance = jsonData.getString("btc_account_balance");
            AppSession.getInstance().getUserObject().put("btc_account_balance", balance);
            AppSession.getInstance().fetchBtcBalance(this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpdated(JSONObject jsonData) {
        try {
            if (this.scoreboardAdapter.getSectionName().compareTo(jsonData.getString("tournament_ic")) == 0) {
                JSONArray dat = NotificationHelper.optJsonArray(jsonData, "player");
                this.scoreboardAdapter.setItems(dat);
                if (this.pendingTargetId.intValue() == R.id.post_game_view) {
                    NotificationHelper.sendChallengeRequest(this, jsonData.getString("tournament_ic"));
                    NotificationHelper.playSound(this, R.raw.win);
                }
            }
            String balance = jsonData.getString("btc_account_balance");
            AppSession.getInstance().getUserObject().put("btc_account_balance", balance);
            AppSession.getInstance().fetchBtcBalance(this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDataReceived(JSONObject jsonData) {
        try {
            if (this.scoreboardAdapter != null) {
                String tournamentCode = jsonData.getString("tournament_instance_code");
                if (this.currentTournamentCode != null && this.scoreboardAdapter.getSectionName().compareTo(tournamentCode) == 0) {
                    sendChallengeRequest(this.currentTournamentCode);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSaved(JSONObject jsonData) {
        this.mainHandler.postDelayed(new Runnable() {
            public void run() {
                HeadToHeadGameActivity.this.setResult(100);
                HeadToHeadGameActivity.this.finish();
            }
        }, 200);
    }

    @Override
    public void onFailed(JSONObject jsonData) {
        if (this.scoreboardAdapter != null) {
            this.scoreboardAdapter.fillOpenSlot(jsonData);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
