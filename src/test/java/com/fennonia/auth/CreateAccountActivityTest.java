/*
 * Robolectric tests of the account form reached by tapping the chooser's first row. submit fills
 * the four fields and presses create; ShadowServerApi keeps the resulting request, so a test reads
 * its tag and parameters and answers it through the stored callback. Local checks and server
 * errors each show a dialog and must leave focus on the field at fault.
 */
package com.fennonia.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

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

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowServerApi.class, instrumentedPackages = "com.fennonia.api")
public class CreateAccountActivityTest {
	private AuthenticateActivity chooser;
	private CreateAccountActivity form;

	@Before
	public void openFromChooser() {
		chooser = Chooser.open(true);
		Chooser.tapRow(chooser, 0);
		form = Chooser.follow(chooser, CreateAccountActivity.class);
	}

	private void submit(String username, String email, String password, String retyped) {
		((EditText) form.findViewById(ViewIds.username)).setText(username);
		((EditText) form.findViewById(ViewIds.email_address)).setText(email);
		((EditText) form.findViewById(ViewIds.password)).setText(password);
		((EditText) form.findViewById(ViewIds.retype_password)).setText(retyped);
		form.findViewById(ViewIds.create_account).performClick();
	}

	@Test
	public void newAccountIsSentAndTheChooserClosesWithOk() throws Exception {
		submit("player1", "player1@mail.example", "secret1", "secret1");
		ApiCallback reply = ShadowServerApi.callback;
		assertEquals("setup_account", reply.getRequestTag());
		assertEquals("player1@mail.example", reply.getParams().get("email"));

		reply.onSuccess(new JSONObject("{\"user\":{\"login_token\":\"t1\"}}"));
		assertTrue(form.isFinishing());
		// The form's result code is handed back to the chooser by hand, with the intent the
		// chooser used to start the form; the chooser then closes with RESULT_OK.
		shadowOf(chooser).receiveResult(Chooser.lastIntent, shadowOf(form).getResultCode(), null);
		assertTrue(chooser.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
	}

	@Test
	public void checksAndServerErrorsShowTheirMessageAndFocusTheirField() {
		// Each row breaks one rule: an empty username, a four-letter username, an email without a
		// dotted domain, an empty password, a three-letter password and a mismatched retype;
		// "player1" and "secret1", seven letters each, pass.
		String[][] forms = { { "", "a@mail.example", "secret1", "secret1" }, { "play", "a@mail.example", "secret1", "secret1" },
				{ "player1", "a@mail", "secret1", "secret1" }, { "player1", "a@mail.example", "", "" },
				{ "player1", "a@mail.example", "abc", "abc" }, { "player1", "a@mail.example", "secret1", "secret2" } };
		int[] messages = { StringIds.err_username_empty, StringIds.err_username_too_short, StringIds.err_invalid_email,
				StringIds.err_password_empty, StringIds.err_password_too_short, StringIds.err_password_missmatch };
		int[] fields = { ViewIds.username, ViewIds.username, ViewIds.email_address, ViewIds.password, ViewIds.password, ViewIds.password };
		for (int i = 0; i < forms.length; i++) {
			submit(forms[i][0], forms[i][1], forms[i][2], forms[i][3]);
			// Focus is moved away after submit and before the dialog is answered, so the check
			// below shows the form sets focus when or after its dialog is answered.
			form.findViewById(ViewIds.retype_password).requestFocus();
			assertEquals(form.getString(messages[i]), Chooser.answerDialog());
			assertTrue(form.findViewById(fields[i]).isFocused());
		}
		// None of the failed checks queued a request.
		assertTrue(ShadowServerApi.sent.isEmpty());

		String[] errors = { "INVALID_USERNAME", "DUPLICATE_USERNAME", "INVALID_PASSWORD", "INVALID_EMAIL" };
		int[] errorFields = { ViewIds.username, ViewIds.username, ViewIds.password, ViewIds.email_address };
		for (int i = 0; i < errors.length; i++) {
			submit("player1", "a@mail.example", "secret1", "secret1");
			form.findViewById(ViewIds.retype_password).requestFocus();
			// Here focus is checked before the dialog is answered, so a server error moves focus
			// as soon as onError runs; the dialog shows the server's message as given.
			ShadowServerApi.callback.onError(errors[i], "Rejected: " + errors[i], null);
			assertTrue(form.findViewById(errorFields[i]).isFocused());
			assertEquals("Rejected: " + errors[i], Chooser.answerDialog());
		}
	}
}
