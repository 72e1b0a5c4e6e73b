/*
 * Checks the settings screen built from the session user and address parts: the account summaries,
 * the email and password dialogs with their server updates, the profile-picture source dialog and
 * the notifications box. Non-public preference methods are called by reflection to open dialogs
 * and simulate clicks. Requests are read from ShadowServerApi's recorded action, params and
 * callback.
 */
package com.fennonia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.DialogPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.view.View;
import android.widget.EditText;

import com.fennonia.api.ShadowServerApi;

import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowServerApi.class, instrumentedPackages = "com.fennonia.api")
public class PreferenceActivityTest {
	private PreferenceActivity activity;

	@Before
	public void setUp() throws Exception {
		// Resetting AppSession's static instance gives each test a fresh session with only this
		// user and these address parts.
		ReflectionHelpers.setStaticField(AppSession.class, "instance", null);
		AppSession session = AppSession.initialize(RuntimeEnvironment.getApplication());
		session.setUserObject(new JSONObject("{\"username\":\"alice\",\"email\":\"alice@mail.example\"}"));
		// The location summary joins these parts as city, comma, state, space, country.
		session.addressParts = new HashMap<String, String>();
		session.addressParts.put("City", "Austin");
		session.addressParts.put("State", "TX");
		session.addressParts.put("Country", "US");
		activity = Robolectric.buildActivity(PreferenceActivity.class).setup().get();
		// action is cleared after setup so each test sees only the requests its own steps make.
		ShadowServerApi.action = null;
	}

	@Test
	public void showsTheAccount() {
		assertEquals("alice's Account", activity.findPreference("account_category_title").getTitle());
		assertEquals("alice@mail.example", activity.findPreference("email_dialog").getSummary());
		assertEquals("Austin, TX US", activity.findPreference("location_preference").getSummary());
		// The sound box reads as ticked on a freshly built screen.
		assertEquals(true, ((CheckBoxPreference) activity.findPreference("sound_preference")).isChecked());
	}

	@Test
	public void emailAndPasswordDialogsSendTheirUpdates() throws Exception {
		// The email dialog starts with the current email. OK sends update_email, and the success
		// reply both updates the summary and dismisses the dialog.
		Dialog email = openDialog("email_dialog");
		EditText field = (EditText) email.findViewById(ViewIds.pd_email);
		assertEquals("alice@mail.example", field.getText().toString());
		field.setText("new@mail.example");
		email.findViewById(ViewIds.pd_ok).performClick();
		assertEquals("update_email", ShadowServerApi.action);
		assertEquals("new@mail.example", ShadowServerApi.params.get("email"));
		ShadowServerApi.callback.onSuccess(new JSONObject());
		assertEquals("new@mail.example", activity.findPreference("email_dialog").getSummary());
		assertFalse(email.isShowing());

		Dialog password = openDialog("password_dialog");
		((EditText) password.findViewById(ViewIds.pd_existing_password)).setText("oldpass1");
		((EditText) password.findViewById(ViewIds.pd_new_password)).setText("newpass1");
		((EditText) password.findViewById(ViewIds.pd_confirm_password)).setText("newpass2");
		ShadowServerApi.action = null;
		password.findViewById(ViewIds.pd_ok).performClick();
		assertNull(ShadowServerApi.action);
		assertEquals(activity.getString(StringIds.err_password_missmatch), ShadowToast.getTextOfLatestToast());
		((EditText) password.findViewById(ViewIds.pd_confirm_password)).setText("newpass1");
		password.findViewById(ViewIds.pd_ok).performClick();
		assertEquals("update_password", ShadowServerApi.action);
		assertEquals("newpass1", ShadowServerApi.params.get("new_password"));
	}

	@Test
	public void pictureSourcesAndNotificationsReachTheirCalls() throws Exception {
		Preference pic = activity.findPreference("profile_pic");
		pic.getOnPreferenceClickListener().onPreferenceClick(pic);
		Dialog source = ShadowDialog.getLatestDialog();
		// facebook_source is hidden in this setup. Gallery starts an ACTION_GET_CONTENT intent.
		// Reset sends reset_profile_pic, whose reply stores image_url as the profile picture URL
		// and sets result code 100.
		assertEquals(View.GONE, source.findViewById(ViewIds.facebook_source).getVisibility());
		source.findViewById(ViewIds.galery_source).performClick();
		assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(activity).getNextStartedActivity().getAction());
		source.findViewById(ViewIds.reset_source).performClick();
		assertEquals("reset_profile_pic", ShadowServerApi.action);
		ShadowServerApi.callback.onSuccess(new JSONObject("{\"image_url\":\"http://127.0.0.1/pic.png\"}"));
		assertEquals("http://127.0.0.1/pic.png", AppSession.getInstance().getProfilePicUrl());
		assertEquals(100, shadowOf(activity).getResultCode());

		// a click first unticks the box, then the listener sends the new value
		ReflectionHelpers.callInstanceMethod(activity.findPreference("notifications_preference"), "performClick",
				ClassParameter.from(PreferenceScreen.class, null));
		assertEquals("enable_push_notifications", ShadowServerApi.action);
		assertEquals("false", ShadowServerApi.params.get("enable"));
	}

	/**
	 * Preference's onClick is not public, so it is called by reflection; getDialog then returns
	 * the dialog that call showed.
	 */
	private Dialog openDialog(String key) {
		DialogPreference preference = (DialogPreference) activity.findPreference(key);
		ReflectionHelpers.callInstanceMethod(preference, "onClick");
		return preference.getDialog();
	}
}
