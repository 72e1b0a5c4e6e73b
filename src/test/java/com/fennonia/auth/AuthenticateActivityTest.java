/*
 * Robolectric tests of the sign-in chooser opened through Chooser. Without Facebook the list has
 * two rows, so with it index 2 is the Facebook row; tapping it where no Facebook sign-in completes
 * must end with a closed session, the blocker hidden, back press enabled, the chooser still open
 * and no request queued. The second test destroys the chooser only after the login screen it
 * opened has resumed, and the session must still report the login screen as foreground.
 */
package com.fennonia.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;
import android.view.View;
import android.widget.ListView;

import com.facebook.Session;
import com.fennonia.AppSession;
import com.fennonia.ViewIds;
import com.fennonia.api.ShadowServerApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowInstrumentation;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowServerApi.class, instrumentedPackages = "com.fennonia.api")
public class AuthenticateActivityTest {

	@Test
	public void facebookRowEndsSignedOutWithTheChooserUnlocked() {
		assertEquals(2, ((ListView) Chooser.open(false).findViewById(android.R.id.list)).getCount());

		AuthenticateActivity chooser = Chooser.open(true);
		Chooser.tapRow(chooser, 2);
		assertTrue(Session.getActiveSession().isClosed());
		assertEquals(View.GONE, chooser.findViewById(ViewIds.ui_blocker).getVisibility());
		assertTrue(chooser.backPressEnabled);
		assertFalse(chooser.isFinishing());
		assertTrue(ShadowServerApi.sent.isEmpty());
	}

	@Test
	public void closingAfterTheNextScreenResumedLeavesThatScreenInTheForeground() {
		AuthenticateActivity chooser = Chooser.open(true);
		Chooser.tapRow(chooser, 1);
		Instrumentation lifecycle = ShadowInstrumentation.getInstrumentation();
		lifecycle.callActivityOnPause(chooser);
		LoginActivity login = Chooser.follow(chooser, LoginActivity.class);
		lifecycle.callActivityOnStop(chooser);
		lifecycle.callActivityOnDestroy(chooser);
		assertSame(login, AppSession.getInstance().getForegroundActivity());
	}
}
