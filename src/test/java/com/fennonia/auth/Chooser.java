/*
 * Static helpers shared by the auth tests: open starts each test from a new AppSession and an
 * empty list of sent requests, and follow turns the chooser's last started intent into the next
 * screen.
 */
package com.fennonia.auth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;

import com.fennonia.AppSession;
import com.fennonia.api.ShadowServerApi;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Opens the sign-in chooser for a new user, as the splash does, and follows its rows and links. */
final class Chooser {
	/**
	 * Kept by follow so that a test can hand the next screen's result back to the chooser with the
	 * intent that started it.
	 */
	static Intent lastIntent;

	static AuthenticateActivity open(boolean facebook) {
		// Clearing the singleton before initialize keeps a session from an earlier test out of
		// this one.
		ReflectionHelpers.setStaticField(AppSession.class, "instance", null);
		AppSession.initialize(RuntimeEnvironment.getApplication());
		ShadowServerApi.sent.clear();
		Bundle loginTypes = new Bundle();
		loginTypes.putBoolean("FACEBOOK_LOGIN_KEY", facebook);
		Intent intent = new Intent().putExtra("enabled_login_types", loginTypes);
		return Robolectric.buildActivity(AuthenticateActivity.class, intent).setup().get();
	}

	/**
	 * Clicks by position with no row view; the row index doubles as the item id.
	 */
	static void tapRow(AuthenticateActivity chooser, int row) {
		((ListView) chooser.findViewById(android.R.id.list)).performItemClick(null, row, row);
	}

	static <T extends Activity> T follow(AuthenticateActivity chooser, Class<T> screen) {
		lastIntent = shadowOf(chooser).getNextStartedActivity();
		assertEquals(screen.getName(), lastIntent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, lastIntent).setup().get();
	}

	/** The message of the dialog on show, after which its OK button is pressed. */
	static String answerDialog() {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		String message = shadowOf(dialog).getMessage().toString();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return message;
	}
}
