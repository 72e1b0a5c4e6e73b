/*
 * Robolectric tests for the AdColony and Flurry video-ad screens, with ShadowServerApi keeping
 * each queued request in static fields instead of sending it. open starts a screen with every
 * extra it reads; offer adds the 25 s wait and checks that a failure request was queued, so a test
 * can then answer it through the stored callback. Those fields are static and outlive a screen, so
 * each check is preceded by clearing action or by noting the size of sent.
 */
package com.fennonia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.fennonia.api.ShadowServerApi;
import com.flurry.android.ads.FlurryAdErrorType;
import com.flurry.android.ads.FlurryAdInterstitialListener;

import java.time.Duration;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The video offered for more game plays (request 5 from the game screen). No ad ever loads, so
 * after 25 s each screen reports the failure to the server; an error reply closes it after its
 * dialog, a success reply closes it with RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.fennonia.api", shadows = ShadowServerApi.class)
public class VideoAdActivityTest {

	/**
	 * Returns the controller rather than the activity, so a caller can drive later lifecycle
	 * steps, as the cancel test does; setup takes the screen through create, start and resume.
	 */
	ActivityController<? extends Activity> open(Class<? extends Activity> screen) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("video_interstitial_enabled", true)
				.putExtra("is_incentivized", true).putExtra("app_id", "A").putExtra("zone_id", "Z").putExtra("title", "More plays")
				.putExtra("header", "Out of plays").putExtra("body", "Watch a video").putExtra("error_header", "No video").putExtra("error_body", "Later");
		return Robolectric.buildActivity(screen, intent).setup();
	}

	Activity offer(Class<? extends Activity> screen) {
		Activity activity = open(screen).get();
		// Cleared after setup, so the check below passes only if a request is queued during the
		// wait, not one left by opening the screen or by an earlier test.
		ShadowServerApi.action = null;
		// idleFor moves the paused main looper's clock forward and runs the tasks that fall due,
		// so the timeout fires without any real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
		assertEquals("video_interstitial_failed", ShadowServerApi.action);
		return activity;
	}

	@Test
	public void withNoAdTheTimeoutReportsTheFailureAndCloses() throws Exception {
		AppSession.getInstance().setUserObject(new JSONObject("{\"instance_code\":\"U1\"}"));
		Activity adColony = offer(AdColonyVideoAdActivity.class);
		assertEquals("adcolony", ShadowServerApi.params.get("vendor"));
		// For an error reply the screen shows a dialog titled with the tournament-entry error
		// string; pressing OK and running the posted work then finishes it.
		ShadowServerApi.callback.onError("NO_VIDEO", "No video today", null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(adColony.getString(StringIds.err_title_enter_tournament), shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(adColony.isFinishing());

		Activity flurry = offer(FlurryVideoAdActivity.class);
		assertEquals("flurry", ShadowServerApi.params.get("vendor"));
		// For a success reply the result code and finishing are checked right after the call, with
		// no looper run.
		ShadowServerApi.callback.onSuccess(new JSONObject());
		assertEquals(Activity.RESULT_OK, shadowOf(flurry).getResultCode());
		assertTrue(flurry.isFinishing());
	}

	@Test
	public void cancelBeforeTheTimeoutReportsNothing() throws Exception {
		AppSession.getInstance().setUserObject(new JSONObject("{\"instance_code\":\"U1\"}"));
		for (Class<? extends Activity> screen : Arrays.asList(AdColonyVideoAdActivity.class, FlurryVideoAdActivity.class)) {
			ActivityController<? extends Activity> screenController = open(screen);
			// The screen is cancelled and destroyed long before 25 s, so the wait below checks
			// that no timeout outlives it; the assert message names the screen if it fails.
			screenController.get().findViewById(ViewIds.cancel_button).performClick();
			screenController.pause().stop().destroy();
			ShadowServerApi.action = null;
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
			assertNull(screen.getSimpleName(), ShadowServerApi.action);
		}
	}

	@Test
	public void aFlurryAdErrorIsReportedOnce() throws Exception {
		AppSession.getInstance().setUserObject(new JSONObject("{\"instance_code\":\"U1\"}"));
		Activity flurry = open(FlurryVideoAdActivity.class).get();
		// Counted after open, so only requests from the ad error and the wait that follows are
		// compared; exactly one more means the two do not both report.
		int sent = ShadowServerApi.sent.size();
		// The listener comes from createAdListener, called by reflection with the screen as its
		// Activity argument; onError then gets a null ad, the FETCH type and code 0.
		FlurryAdInterstitialListener listener = ReflectionHelpers.callInstanceMethod(flurry, "createAdListener", ClassParameter.from(Activity.class, flurry));
		listener.onError(null, FlurryAdErrorType.FETCH, 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
		assertEquals(sent + 1, ShadowServerApi.sent.size());
	}
}
