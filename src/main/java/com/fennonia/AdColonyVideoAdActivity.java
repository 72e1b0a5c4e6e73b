/*
 * Shows a prompt to watch an AdColony video ad, and when the ad finishes or the user is rewarded,
 * sets the activity result and closes. The launching intent's extras choose incentivized (V4VC) or
 * plain video mode, give the app and zone IDs, and supply optional header, body and error texts.
 * When video interstitials are enabled, onCreate configures AdColony and registers this activity
 * as listener. It also starts a 25-second timer that calls loadAd unless an availability callback
 * cancels it first. The adReady flag, set and cleared by the AdColony callbacks, gates the watch
 * and "not now" buttons, and each callback swaps which containers are visible.
 */
package com.fennonia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;
import com.fennonia.api.ApiCallback;
import com.fennonia.api.ServerApi;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyV4VCAd;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.jirbo.adcolony.AdColonyV4VCReward;
import com.jirbo.adcolony.AdColonyVideoAd;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity the user interacts with when a video ad should be displayed.
 *
 */
public class AdColonyVideoAdActivity extends BaseActivity implements AdColonyV4VCListener, AdColonyAdAvailabilityListener, AdColonyAdListener {
    /**
     * Time in milliseconds to wait for an availability callback before loadAd reports the failure
     * to the server.
     */
    private static Integer                                                           defaultDelayMillis = 25000;
    Boolean                                                                          isIncentivized = null;
    AdColonyV4VCAd incentivizedAd = null;
    AdColonyVideoAd interstitialAd = null;
    /**
     * True only between a successful availability callback (or an unsuccessful reward) and the
     * start or end of an ad; the click handlers read it to decide whether to act.
     */
    Boolean                                                                          adReady        = new Boolean(false);
    private Boolean                                                                  isVideoInterstitialEnabled = null;
    /**
     * Created only when video interstitials are enabled, so it stays null otherwise.
     */
    private Handler                                                                  timeoutHandler = null;

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        // Bundle.getBoolean returns false when the key is absent, so a missing extra means plain,
        // non-incentivized mode.
        isIncentivized = extras.getBoolean("is_incentivized");
        isVideoInterstitialEnabled = extras.getBoolean("video_interstitial_enabled");

        String appId = extras.getString("app_id");
        String zoneId = extras.getString("zone_id");

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(extras.getString("title"));
        }

        // All AdColony setup is skipped when interstitials are disabled, so no AdColony callbacks
        // are registered in that case.
        if (isVideoInterstitialEnabled) {
            try {
                JSONObject user = AppSession.getInstance().getUserObject();
                String userInstanceCode = user.getString("instance_code");
                String mobileDeviceId = AppSession.getInstance().getAndroidId();
                JSONObject json = new JSONObject();
                json.put("user_instance_code", userInstanceCode);
                json.put("mobile_device_id", mobileDeviceId);
                // The custom ID is a JSON string holding the user's instance code and the Android
                // ID; if the user object lacks the code, the exception is logged and no custom ID
                // is set.
                AdColony.setCustomID(json.toString());
            } catch (JSONException ignored) {
                Log.e("VideoAdActivity", "Could not retrieve user instance code");
            }

            AdColony.configure(this, "version:1.0,store:google", appId, zoneId);
            if (!AdColony.isTablet()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            // Only incentivized mode listens for rewards, so onAdColonyV4VCReward can fire only in
            // that mode.
            if (isIncentivized) {
                AdColony.addV4VCListener(this);
            }

            AdColony.addAdAvailabilityListener(this);
        }

        setContentView(Layout2.activity_video_ad_more_games);

        if (extras.containsKey("header")) {
            ((TextView) findViewById(ViewIds.header_text_id)).setText(extras
                    .getString("header"));
        }

        if (extras.containsKey("body")) {
            ((TextView) findViewById(ViewIds.body_text_id)).setText(extras
                    .getString("body"));
        }

        if (extras.containsKey("error_header")) {
            ((TextView) findViewById(ViewIds.error_header_text_id)).setText(extras
                    .getString("error_header"));
        }

        if (extras.containsKey("error_body")) {
            ((TextView) findViewById(ViewIds.error_body_text_id)).setText(extras
                    .getString("error_body"));
        }

        if (isVideoInterstitialEnabled) {
            findViewById(ViewIds.watch_video_button).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Taps before an ad is available, or while one is playing, do nothing because
                    // adReady is false then.
                    if (adReady) {
                        if (isIncentivized) {
                            incentivizedAd = new AdColonyV4VCAd(zoneId).withListener(AdColonyVideoAdActivity.this);
                            incentivizedAd.show();
                        } else {
                            interstitialAd = new AdColonyVideoAd(zoneId).withListener(AdColonyVideoAdActivity.this);
                            interstitialAd.show();
                        }
                    }
                }
            });
        }

        // This button closes the activity only while an ad is ready; the cancel button below
        // closes it unconditionally.
        findViewById(ViewIds.not_now_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (adReady) {
                    finish();
                }
            }
        });

        findViewById(ViewIds.cancel_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });

        // Defaults the result to cancelled, so the caller sees RESULT_OK only after a successful
        // reward or a successful server report in loadAd.
        setResult(Activity.RESULT_CANCELED);

        if (isVideoInterstitialEnabled) {
            timeoutHandler = new Handler();
            // If no availability callback arrives within defaultDelayMillis, loadAd runs and
            // reports the missing ad to the server.
            timeoutHandler.postDelayed(new Runnable() {
                public void run() {
                    loadAd();
                }
            }, defaultDelayMillis);
        }

        // With interstitials disabled, only the error texts are shown and the UI blocker is
        // hidden.
        if (!isVideoInterstitialEnabled) {
            findViewById(ViewIds.error_container).setVisibility(View.VISIBLE);
            findViewById(ViewIds.main_container).setVisibility(View.GONE);
            findViewById(ViewIds.ui_blocker).setVisibility(View.GONE);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the lifecycle pause and resume to AdColony, as its SDK expects.
        AdColony.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        AdColony.resume(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timeoutHandler != null) {
            // Drops a pending timeout so loadAd cannot run after the activity is destroyed.
            timeoutHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        boolean handled;
        // The action bar's up button closes the activity; other items go to the superclass
        // handler.
        if (item.getItemId() == android.R.id.home) {
            finish();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onAdColonyAdAvailabilityChange(boolean success, String s) {
        // This listener is registered only when interstitials are enabled, the same case that
        // creates timeoutHandler, so it is not null here; cancelling it stops loadAd from also
        // running.
        timeoutHandler.removeCallbacksAndMessages(null);
        if (success) {
            adReady = true;
            // runOnUiThread makes the view changes run on the UI thread no matter which thread
            // delivers the callback.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    findViewById(ViewIds.error_container).setVisibility(View.GONE);
                    findViewById(ViewIds.main_container).setVisibility(View.VISIBLE);
                    findViewById(ViewIds.ui_blocker).setVisibility(View.GONE);
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    findViewById(ViewIds.error_container).setVisibility(View.VISIBLE);
                    findViewById(ViewIds.main_container).setVisibility(View.GONE);
                    findViewById(ViewIds.ui_blocker).setVisibility(View.GONE);
                }
            });
        }

    }

    @Override
    public void onAdColonyAdAttemptFinished(AdColonyAd ad) {
        // A shown ad switches to the success view and keeps the blocker up until the reward
        // callback or finish; a failed attempt falls back to the error view.
        if (ad.shown() == true) {
            adReady = false;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    findViewById(ViewIds.main_container).setVisibility(View.GONE);
                    findViewById(ViewIds.success_container).setVisibility(View.VISIBLE);
                    findViewById(ViewIds.ui_blocker).setVisibility(View.VISIBLE);
                }
            });
        } else {
            adReady = false;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    findViewById(ViewIds.error_container).setVisibility(View.VISIBLE);
                    findViewById(ViewIds.main_container).setVisibility(View.GONE);
                    findViewById(ViewIds.ui_blocker).setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void onAdColonyAdStarted(AdColonyAd ad) {
        // Clears adReady and raises the UI blocker so the buttons cannot start a second ad during
        // playback.
        adReady = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                findViewById(ViewIds.ui_blocker).setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    public void onAdColonyV4VCReward(AdColonyV4VCReward reward) {
        // A successful reward ends the activity with RESULT_OK; otherwise adReady is restored and
        // the main view is shown again so the user can retry.
        if (reward.success() == true) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            adReady = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    findViewById(ViewIds.main_container).setVisibility(View.VISIBLE);
                    findViewById(ViewIds.success_container).setVisibility(View.GONE);
                    findViewById(ViewIds.ui_blocker).setVisibility(View.GONE);
                }
            });
        }
    }
    
    /**
     * Runs on the main thread through timeoutHandler once no ad availability has been reported; it
     * sends the vendor name to the server as a failed video interstitial.
     */
    final void loadAd() {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("vendor",
                "adcolony");
        ServerApi.reportVideoInterstitialFailed(data,
                new ApiCallback(this) {
                    @Override
                    public void onSuccess(JSONObject response) {
                        // A successful report is treated like a completed ad, so the caller
                        // receives RESULT_OK.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(String code, String message, Object data) {
                        // When the server sends both an error code and a message, the message is
                        // shown with its HTML tags stripped, and both the OK button and any
                        // dismissal of the dialog close the activity; without them the activity
                        // closes at once with the default cancelled result.
                        if( code != null && message != null) {
                            // There's something returned, show dialog and exit when user dismisses dialog
                            final AlertDialog alertDialog = new AlertDialog.Builder(
                                    AdColonyVideoAdActivity.this).create();
                            alertDialog
                                    .setTitle(getResources().getString(
                                            StringIds.err_title_enter_tournament));
                            alertDialog.setMessage(Html.fromHtml(message).toString());
                            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            alertDialog.cancel();
                                            finish();
                                        }
                                    });
                            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialogInterface) {
                                    finish();
                                }
                            });
                            alertDialog.show();

                        }
                        else {
                            // Just exit
                            finish();
                        }
                    }
                });
    }
}
