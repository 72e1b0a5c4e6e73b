package com.fennonia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.DialogPreference;
import android.preference.Preference;
import android.view.View;
import android.widget.EditText;

import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PreferenceActivityTest {
	private PreferenceActivity activity;

	@Before
	public void setUp() throws Exception {
		ReflectionHelpers.setStaticField(AppSession.class, "instance", null);
		AppSession session = AppSession.initialize(RuntimeEnvironment.getApplication());
		session.setUserObject(new JSONObject("{\"username\":\"alice\",\"email\":\"alice@mail.example\"}"));
		session.addressParts = new HashMap<String, String>();
		session.addressParts.put("City", "Austin");
		session.addressParts.put("State", "TX");
		session.addressParts.put("Country", "US");
		activity = Robolectric.buildActivity(PreferenceActivity.class).setup().get();
	}

	@Test
	public void showsTheAccount() {
		assertEquals("alice's Account", activity.findPreference("account_category_title").getTitle());
		assertEquals("alice@mail.example", activity.findPreference("email_dialog").getSummary());
		assertEquals("Austin, TX US", activity.findPreference("location_preference").getSummary());
		assertTrue(((CheckBoxPreference) activity.findPreference("sound_preference")).isChecked());
	}

	@Test
	public void emailAndPasswordDialogsReachTheServer() {
		Dialog email = openDialog("email_dialog");
		assertEquals("alice@mail.example", ((EditText) email.findViewById(ViewIds.pd_email)).getText().toString());
		assertReaches("updateEmail", email.findViewById(ViewIds.pd_ok)::performClick);

		Dialog password = openDialog("password_dialog");
		((EditText) password.findViewById(ViewIds.pd_existing_password)).setText("oldpass1");
		((EditText) password.findViewById(ViewIds.pd_new_password)).setText("newpass1");
		((EditText) password.findViewById(ViewIds.pd_confirm_password)).setText("newpass2");
		password.findViewById(ViewIds.pd_ok).performClick();
		assertEquals(activity.getString(StringIds.err_password_missmatch), ShadowToast.getTextOfLatestToast());
		((EditText) password.findViewById(ViewIds.pd_confirm_password)).setText("newpass1");
		assertReaches("updatePassword", password.findViewById(ViewIds.pd_ok)::performClick);
	}

	@Test
	public void pictureSourcesAndNotificationsReachTheirCalls() {
		Preference pic = activity.findPreference("profile_pic");
		pic.getOnPreferenceClickListener().onPreferenceClick(pic);
		Dialog source = ShadowDialog.getLatestDialog();
		assertEquals(View.GONE, source.findViewById(ViewIds.facebook_source).getVisibility());
		source.findViewById(ViewIds.galery_source).performClick();
		assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(activity).getNextStartedActivity().getAction());
		assertReaches("resetProfilePic", source.findViewById(ViewIds.reset_source)::performClick);

		Preference notifications = activity.findPreference("notifications_preference");
		assertReaches("enablePushNotifications", () -> notifications.getOnPreferenceClickListener().onPreferenceClick(notifications));
	}

	private Dialog openDialog(String key) {
		DialogPreference preference = (DialogPreference) activity.findPreference(key);
		ReflectionHelpers.callInstanceMethod(preference, "onClick");
		return preference.getDialog();
	}

	/** The hidden request strings stop every ServerApi call, so the call is seen on the stack. */
	private static void assertReaches(String call, Runnable action) {
		try {
			action.run();
		} catch (RuntimeException e) {
			for (StackTraceElement frame : e.getStackTrace()) {
				if (frame.getClassName().endsWith("ServerApi") && frame.getMethodName().equals(call)) {
					return;
				}
			}
			throw e;
		}
		fail(call + " was not reached");
	}
}
