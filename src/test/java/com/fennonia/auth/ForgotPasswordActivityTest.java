/*
 * Robolectric tests of the password reset screen reached through the chooser's forgot-password
 * link. submit fills the one field and presses reset; the blocker stays up while the queued
 * reset_password request waits for the answer the test gives through the stored callback. A
 * success shows the server's result text and closes the screen once OK is pressed, while an empty
 * field, a server error or a cancelled success dialog leaves it open with the blocker hidden.
 */
package com.fennonia.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;
import android.view.View;
import android.widget.EditText;

import com.fennonia.AppSession;
import com.fennonia.StringIds;
import com.fennonia.ViewIds;
import com.fennonia.api.ApiCallback;
import com.fennonia.api.ShadowServerApi;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowServerApi.class, instrumentedPackages = "com.fennonia.api")
public class ForgotPasswordActivityTest {
	private AuthenticateActivity chooser;
	private ForgotPasswordActivity screen;

	@Before
	public void openFromChooserLink() {
		chooser = Chooser.open(true);
		chooser.findViewById(ViewIds.forgot_password_link).performClick();
		screen = Chooser.follow(chooser, ForgotPasswordActivity.class);
	}

	private void submit(String usernameOrEmail) {
		((EditText) screen.findViewById(ViewIds.username_or_email)).setText(usernameOrEmail);
		screen.findViewById(ViewIds.reset_password_button).performClick();
	}

	@Test
	public void resetIsSentAndTheServerTextShownBeforeClosing() throws Exception {
		submit("player1");
		assertEquals(View.VISIBLE, screen.findViewById(ViewIds.ui_blocker).getVisibility());
		ApiCallback reply = ShadowServerApi.callback;
		assertEquals("reset_password", reply.getRequestTag());
		assertEquals("player1", reply.getParams().get("username_or_email"));

		// The dialog text is the reply's result field.
		reply.onSuccess(new JSONObject("{\"result\":\"We sent a reset link to your email address.\"}"));
		assertEquals("We sent a reset link to your email address.", Chooser.answerDialog());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void aSuccessDialogDismissedWithBackLeavesTheFormUsable() throws Exception {
		submit("player1");
		ShadowServerApi.callback.onSuccess(new JSONObject("{\"result\":\"We sent a reset link.\"}"));
		// Cancelling the dialog, as the back key does, instead of pressing OK must not close the
		// screen.
		ShadowDialog.getLatestDialog().cancel();
		assertFalse(screen.isFinishing());
		assertEquals(View.GONE, screen.findViewById(ViewIds.ui_blocker).getVisibility());
	}

	@Test
	public void emptyFieldAndServerErrorKeepTheScreenOpen() {
		submit("");
		assertEquals(screen.getString(StringIds.err_username_or_email_empty), Chooser.answerDialog());
		assertEquals(View.GONE, screen.findViewById(ViewIds.ui_blocker).getVisibility());
		// The empty field is caught before anything is queued.
		assertTrue(ShadowServerApi.sent.isEmpty());

		submit("nobody");
		ShadowServerApi.callback.onError("INVALID_ACCOUNT", "No account matches that name.", null);
		assertEquals("No account matches that name.", Chooser.answerDialog());
		assertEquals(View.GONE, screen.findViewById(ViewIds.ui_blocker).getVisibility());
		assertFalse(screen.isFinishing());
	}

	@Test
	public void closingAfterTheChooserResumedLeavesItInTheForeground() {
		Instrumentation lifecycle = ShadowInstrumentation.getInstrumentation();
		// The chooser pauses, the reset screen pauses, the chooser resumes, and only then is the
		// reset screen stopped and destroyed; that late teardown must not take the foreground from
		// the chooser.
		lifecycle.callActivityOnPause(chooser);
		lifecycle.callActivityOnPause(screen);
		lifecycle.callActivityOnResume(chooser);
		lifecycle.callActivityOnStop(screen);
		lifecycle.callActivityOnDestroy(screen);
		assertSame(chooser, AppSession.getInstance().getForegroundActivity());
	}
}
