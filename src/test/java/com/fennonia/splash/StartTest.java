/*
 * Tests the launch flow: the launcher intent must resolve to GameSplashActivity, and the splash
 * then routes by login state. With no stored login token, the splash starts AuthenticateActivity
 * for a result with request code 1. Its rows and terms link are checked after the config handshake
 * replies. With a token, or after the chooser returns RESULT_OK, the splash starts
 * MainMenuActivity for wager games, while RESULT_CANCELED finishes the splash. newUser resets the
 * AppSession singleton and clears the sent list of the shadowed server API, so each test starts
 * signed out.
 */
package com.fennonia.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.fennonia.AppSession;
import com.fennonia.MainMenuActivity;
import com.fennonia.ViewIds;
import com.fennonia.api.ShadowServerApi;
import com.fennonia.auth.AuthenticateActivity;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowServerApi.class, instrumentedPackages = "com.fennonia.api")
public class StartTest {

	@Before
	public void newUser() {
		ReflectionHelpers.setStaticField(AppSession.class, "instance", null);
		AppSession.initialize(RuntimeEnvironment.getApplication());
		ShadowServerApi.sent.clear();
	}

	/** Starts the launcher as a phone's launcher would and lets the splash run its course. */
	private static Activity runSplash() {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(GameSplashActivity.class.getName(), launch.getComponent().getClassName());
		Activity splash = Robolectric.buildActivity(GameSplashActivity.class, launch).setup().get();
		// Two seconds of main-looper time let the splash's delayed routing run before the started
		// activity is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		return splash;
	}

	@Test
	public void newUserIsTakenToTheChooserWithItsRows() throws Exception {
		// With no login token, the splash opens the chooser for a result.
		ShadowActivity.IntentForResult next = shadowOf(runSplash()).getNextStartedActivityForResult();
		assertEquals(1, next.requestCode);
		AuthenticateActivity chooser = Robolectric.buildActivity(AuthenticateActivity.class, next.intent).setup().get();
		ListView rows = (ListView) chooser.findViewById(android.R.id.list);
		String[] labels = { "Create an account", "Log in", "Log in with Facebook" };
		assertEquals(labels.length, rows.getCount());
		for (int i = 0; i < labels.length; i++) {
			// Builds each row's view through the adapter and reads its text, so both the order and
			// the labels are checked.
			TextView text = rows.getAdapter().getView(i, null, rows).findViewById(ViewIds.list_item_text);
			assertEquals(labels[i], text.getText().toString());
		}

		// The config handshake went out with the splash; its reply gives the terms link its page.
		JSONObject config = new JSONObject().put("mapquest_geocode_api_url", "http://127.0.0.1/geocode?")
				.put("prohibited_states", "[]").put("site_email_address", "help@mail.example")
				.put("invite_friends_sms_text", "Play").put("invite_friends_email_subject", "Play")
				.put("invite_friends_email_body", "Play").put("terms_and_conditions_url", "http://127.0.0.1/terms");
		// The config reply supplies the terms URL. The link is clicked only after it, so the
		// started page carries that URL.
		ShadowServerApi.callback.onSuccess(config);
		chooser.findViewById(ViewIds.terms_link).performClick();
		assertEquals("http://127.0.0.1/terms", shadowOf(chooser).getNextStartedActivity().getStringExtra("url"));
	}

	@Test
	public void storedLoginOrSignInOpensTheMenuAndLeavingTheChooserCloses() {
		// A stored token skips the chooser entirely.
		AppSession.getInstance().setLoginToken("t1");
		Intent menu = shadowOf(runSplash()).getNextStartedActivity();
		assertEquals(MainMenuActivity.class.getName(), menu.getComponent().getClassName());
		assertEquals("wager", menu.getStringExtra("game_type"));

		AppSession.getInstance().setLoginToken(null);
		ShadowActivity splash = shadowOf(runSplash());
		// Returning RESULT_OK from the chooser stands in for a completed sign-in. The menu launch
		// that follows is posted, hence the idle.
		splash.receiveResult(splash.getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(MainMenuActivity.class.getName(), splash.getNextStartedActivity().getComponent().getClassName());

		Activity leftWithoutSigningIn = runSplash();
		splash = shadowOf(leftWithoutSigningIn);
		// Backing out of the chooser without signing in finishes the splash.
		splash.receiveResult(splash.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		assertTrue(leftWithoutSigningIn.isFinishing());
	}
}
