/*
 * Offers the user a rewarded video interstitial and reports the outcome to the calling activity
 * through the activity result. onCreate reads the launch extras, starts an ad fetch tagged with
 * session identifiers, and arms a timeout; the ad listener either reveals the main offer UI on
 * fetch or falls back to requestVendorOffer on error. Both the timeout and ad errors end in the
 * same server report, which may grant the reward through RESULT_OK. The result stays
 * RESULT_CANCELED unless a completed video or a successful server report sets RESULT_OK.
 */
package com.fennonia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.flurry.android.FlurryAgent;
import com.flurry.android.ads.FlurryAdErrorType;
import com.flurry.android.ads.FlurryAdInterstitial;
import com.flurry.android.ads.FlurryAdInterstitialListener;
import com.flurry.android.ads.FlurryAdTargeting;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FlurryVideoAdActivity extends BaseActivity {

    /**
     * Delay before the server fallback runs if no ad has been fetched: 25000 ms, so a fetch still
     * pending 25 s after onCreate is abandoned.
     */
    private static Integer fetchTimeoutMillis = 25000;

    FlurryAdInterstitial interstitial = null;
    /**
     * Set only by the listener's onFetched; it gates both the watch button and the not-now button.
     */
    Boolean adReady = new Boolean(false);
    private Boolean videoInterstitialEnabled = null;
    Handler timeoutHandler = null;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();

        // Bundle.getBoolean returns false when the key is absent, so a launch without this extra
        // takes the disabled path and shows only the error container.
        videoInterstitialEnabled = extras.getBoolean("video_interstitial_enabled");
        String appSecret = extras.getString("app_id");
        String zoneId = extras.getString("zone_id");

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(extras.getString("title"));
        }

        if (videoInterstitialEnabled) {
            try {
                // If the user object lacks instance_code, getString throws before any ad is
                // created. The catch only logs, but the timeout below is still armed, so the
                // server fallback runs after 25 s.
                JSONObject currentUser = AppSession.getInstance().getUserObject();
                String source = AppSession.getInstance().getAppInstanceCode();
                String userInstanceCode = currentUser.getString("instance_code");
                String androidId = AppSession.getInstance().getAndroidId();

                FlurryAgent.setLogEnabled(false);
                FlurryAgent.init(this, appSecret);

                interstitial = new FlurryAdInterstitial(this, zoneId);
                interstitial.setListener(createAdListener(this));
                // These identifiers go to the ad network as user cookies in the targeting.
                Map<String, String> cookies = new HashMap<String,String>();
                cookies.put("app_instance_code", source);
                cookies.put("mobile_device_id", androidId);
                cookies.put("user_instance_code", userInstanceCode);
                FlurryAdTargeting targeting = new FlurryAdTargeting();
                targeting.setUserCookies(cookies);
                interstitial.setTargeting(targeting);
                // The fetch is asynchronous; its result arrives later through the listener created
                // above.
                interstitial.fetchAd();
            } catch (JSONException e) {
                Log.e("FlurryVideoAdActivity", "Invalid parameters");
            }

        }

        // The layout must be set before any findViewById call below; the listener's view updates
        // also depend on it.
        setContentView(Layout2.activity_video_ad_more_games);

        if (extras.containsKey("header")) {
            TextView headerText = (TextView) findViewById(ViewIds.header_text_id);
            headerText.setText(extras.getString("header"));
        }
        if (extras.containsKey("body")) {
            TextView bodyText = (TextView) findViewById(ViewIds.body_text_id);
            bodyText.setText(extras.getString("body"));
        }
        if (extras.containsKey("error_header")) {
            TextView errorHeaderText = (TextView) findViewById(ViewIds.error_header_text_id);
            errorHeaderText.setText(extras.getString("error_header"));
        }
        if (extras.containsKey("error_body")) {
            TextView errorBodyText = (TextView) findViewById(ViewIds.error_body_text_id);
            errorBodyText.setText(extras.getString("error_body"));
        }

        if (videoInterstitialEnabled) {
            View watchVideoButton = findViewById(ViewIds.watch_video_button);
            watchVideoButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Taps before onFetched, or with no interstitial, do nothing.
                    if (adReady && interstitial != null) {
                        interstitial.displayAd();
                    }
                }
            });
        }

        View notNowButton = findViewById(ViewIds.not_now_button);
        notNowButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Ignored until an ad is fetched, whereas the close button below always finishes.
                if (adReady) {
                    finish();
                }
            }
        });
        View closeButton = findViewById(ViewIds.cancel_button);
        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        // Default result; only onVideoCompleted and a successful server report replace it with
        // RESULT_OK.
        setResult(Activity.RESULT_CANCELED);

        if (videoInterstitialEnabled) {
            // If no ad has been fetched in time, fall back to the server request
            timeoutHandler = new Handler();
            timeoutHandler.postDelayed(new Runnable() {
                public void run() {
                    requestVendorOffer();
                }
            }, fetchTimeoutMillis);
        }

        // With video disabled, the error content is shown immediately. When enabled, the
        // containers keep their layout visibility until onFetched swaps them.
        if (!videoInterstitialEnabled) {
            findViewById(ViewIds.error_container).setVisibility(View.VISIBLE);
            findViewById(ViewIds.main_container).setVisibility(View.GONE);
            findViewById(ViewIds.ui_blocker).setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Releases the ad and drops any pending timeout, so requestVendorOffer cannot run after
        // the activity is destroyed.
        super.onDestroy();
        if (interstitial != null) {
            interstitial.destroy();
        }
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {

        final int itemId = item.getItemId();
        // The action bar's up button, enabled in onCreate, simply closes the screen with the
        // current result.
        if (itemId == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Tells the server the video interstitial failed for the vendor "flurry". The callback then
     * decides the outcome: success grants RESULT_OK; an error leaves RESULT_CANCELED.
     */
    final void requestVendorOffer() {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("vendor", "flurry");
        ServerApi.reportVideoInterstitialFailed(data, new ApiCallback(this) {
            public void onSuccess(final JSONObject data) {
                setResult(Activity.RESULT_OK);
                finish();
            }

            public void onError(final String code, final String message, Object userData) {
                // A dialog is shown only when the server supplied both a code and a message;
                // otherwise the activity closes silently.
                if (code != null && message != null) {
                    final AlertDialog alertDialog = new AlertDialog.Builder(FlurryVideoAdActivity.this).create();
                    alertDialog.setTitle(getResources().getString(StringIds.err_title_enter_tournament));
                    // The server message may contain HTML; it is converted to plain text for the
                    // dialog.
                    alertDialog.setMessage(Html.fromHtml(message).toString());

                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            alertDialog.cancel();
                            finish();
                        }
                    });
                    // Finishes on any dismissal, including the back key or an outside touch, so
                    // the user cannot stay on the screen after an error.
                    alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        public void onDismiss(DialogInterface dialog) {
                            finish();
                        }
                    });

                    alertDialog.show();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * The activity is passed in so that onVideoCompleted can set the result and finish it.
     */
    private FlurryAdInterstitialListener createAdListener(final Activity activity) {
        return new FlurryAdInterstitialListener() {
            public void onClicked(FlurryAdInterstitial flurryAdInterstitial) {
            }

            public void onClose(FlurryAdInterstitial flurryAdInterstitial) {
            }

            public void onFetched(FlurryAdInterstitial flurryAdInterstitial) {
                Log.d("FlurryVideoAdActivity", "fetched an ad");
                // Cancels the pending fallback so a successful fetch is not followed by the server
                // report after the 25 s delay.
                timeoutHandler.removeCallbacksAndMessages(null);
                adReady = true;
                // Posts the visibility changes to the UI thread, whichever thread delivers the
                // callback. The main offer UI replaces the error view and blocker.
                FlurryVideoAdActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        findViewById(ViewIds.error_container).setVisibility(View.GONE);
                        findViewById(ViewIds.main_container).setVisibility(View.VISIBLE);
                        findViewById(ViewIds.ui_blocker).setVisibility(View.GONE);
                    }
                });
            }

            public void onRendered(FlurryAdInterstitial flurryAdInterstitial) {
                Log.d("FlurryVideoAdActivity", "RENDERED");
            }

            public void onDisplay(FlurryAdInterstitial flurryAdInterstitial) {
            }

            public void onAppExit(FlurryAdInterstitial flurryAdInterstitial) {
            }

            // Only a fully watched video grants the reward. Closing the ad early fires onClose,
            // which does nothing, so the result stays RESULT_CANCELED.
            public void onVideoCompleted(FlurryAdInterstitial flurryAdInterstitial) {
                Log.i("FLURRY_VIDEO_AD_ACTIVITY", "Video Completed!!");
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }

            public void onError(FlurryAdInterstitial flurryAdInterstitial, FlurryAdErrorType flurryAdErrorType, int i) {
                // Ad errors take the same server fallback as the timeout, once.
                timeoutHandler.removeCallbacksAndMessages(null);
                requestVendorOffer();
                // The error type is logged after the server request has already been started.
                Log.i("FlurryVideoAdActivity", flurryAdErrorType.toString());
            }
        };
    }
}
