/*
 * Robolectric tests of the login screen reached through the chooser's second row. submit fills
 * username and password and presses log in; the queued log_in request is answered through its
 * callback or, for a network failure and an error wrapped in a reply, through the ApiRequest's own
 * listeners kept in sent. Each failure must show its dialog and clear the blocker, and a field
 * error must also focus the field at fault.
 */
package com.fennonia.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.android.volley.TimeoutError;
import com.fennonia.AppSession;
import com.fennonia.StringIds;
import com.fennonia.ViewIds;
import com.fennonia.api.ApiCallback;
import com.fennonia.api.ApiRequest;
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
public class LoginActivityTest {
	private AuthenticateActivity chooser;
	private LoginActivity login;

	@Before
	public void openFromChooser() {
		chooser = Chooser.open(true);
		Chooser.tapRow(chooser, 1);
		login = Chooser.follow(chooser, LoginActivity.class);
	}

	private void submit(String username, String password) {
		((EditText) login.findViewById(ViewIds.username)).setText(username);
		((EditText) login.findViewById(ViewIds.password)).setText(password);
		login.findViewById(ViewIds.login_existing_account).performClick();
	}

	@Test
	public void logInSendsTheFormAndClosesWithOk() throws Exception {
		submit("player1", "secret1");
		assertEquals(View.VISIBLE, login.findViewById(ViewIds.ui_blocker).getVisibility());
		ApiCallback reply = ShadowServerApi.callback;
		assertEquals("log_in", reply.getRequestTag());
		assertEquals("player1", reply.getParams().get("username"));
		assertEquals("secret1", reply.getParams().get("password"));

		reply.onSuccess(new JSONObject("{\"user\":{\"login_token\":\"t1\"}}"));
		assertTrue(login.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
	}

	@Test
	public void checksAndServerErrorShowTheirMessageAndFocusTheirField() {
		// An empty username, a four-letter username, an empty password and a three-letter
		// password; seven letters pass.
		String[][] forms = { { "", "secret1" }, { "play", "secret1" }, { "player1", "" }, { "player1", "abc" } };
		int[] messages = { StringIds.err_username_empty, StringIds.err_username_too_short, StringIds.err_password_empty, StringIds.err_password_too_short };
		int[] fields = { ViewIds.username, ViewIds.username, ViewIds.password, ViewIds.password };
		for (int i = 0; i < forms.length; i++) {
			submit(forms[i][0], forms[i][1]);
			// Focus goes to the other field first, so the check after the dialog shows the screen
			// moved it back to the field at fault.
			login.findViewById(fields[i] == ViewIds.username ? ViewIds.password : ViewIds.username).requestFocus();
			assertEquals(login.getString(messages[i]), Chooser.answerDialog());
			assertTrue(login.findViewById(fields[i]).isFocused());
			assertEquals(View.GONE, login.findViewById(ViewIds.ui_blocker).getVisibility());
		}
		// None of the failed checks reached the server.
		assertTrue(ShadowServerApi.sent.isEmpty());

		submit("player1", "secret1");
		login.findViewById(ViewIds.password).requestFocus();
		ShadowServerApi.callback.onError("INVALID_ACCOUNT", "No account matches that username.", null);
		// A server error focuses username at once, before its dialog is answered.
		assertTrue(login.findViewById(ViewIds.username).isFocused());
		assertEquals("No account matches that username.", Chooser.answerDialog());
		assertEquals(View.GONE, login.findViewById(ViewIds.ui_blocker).getVisibility());
	}

	@Test
	public void timeoutAndServiceUpdateShowTheirOwnDialogs() throws Exception {
		submit("player1", "secret1");
		// A Volley TimeoutError sent through the request's error listener gives the
		// network-timeout title and message, not a server message.
		ShadowServerApi.sent.get(0).getErrorListener().onErrorResponse(new TimeoutError());
		assertEquals(login.getString(StringIds.err_title_network_timeout), shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle());
		assertEquals(login.getString(StringIds.err_network_timeout), Chooser.answerDialog());
		assertEquals(View.GONE, login.findViewById(ViewIds.ui_blocker).getVisibility());

		submit("player1", "secret1");
		// Index 1, because sent still holds the first request; nothing clears it within a test.
		ApiRequest request = ShadowServerApi.sent.get(1);
		// An error object inside an otherwise successful reply is still handled as an error:
		// SERVICE_UPGRADE gets its own title and shows the reply's message, and, unlike the other
		// errors here, it closes the screen after OK. The looper is run before the dialog is read.
		request.getSuccessListener().onResponse(new JSONObject("{\"error\":{\"id\":\"SERVICE_UPGRADE\",\"message\":\"Back soon\"}}"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(login.getString(StringIds.err_title_service_update_in_progress), shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle());
		assertEquals("Back soon", Chooser.answerDialog());
		assertTrue(login.isFinishing());
	}

	@Test
	public void closingAfterTheChooserResumedLeavesItInTheForeground() {
		Instrumentation lifecycle = ShadowInstrumentation.getInstrumentation();
		// The same order as in the reset screen's test: the chooser pauses, login pauses, the
		// chooser resumes, then login is stopped and destroyed, and the chooser must stay in the
		// foreground.
		lifecycle.callActivityOnPause(chooser);
		lifecycle.callActivityOnPause(login);
		lifecycle.callActivityOnResume(chooser);
		lifecycle.callActivityOnStop(login);
		lifecycle.callActivityOnDestroy(login);
		assertSame(chooser, AppSession.getInstance().getForegroundActivity());
	}
}
