// Stand-in for the Facebook SDK 3.x Session (com.facebook.Session).
// Facebook sign-in is not available here: a session never opens. Every attempt to open one
// ends in CLOSED_LOGIN_FAILED and tells its callbacks so, so the code's not-signed-in path runs.
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Session {

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static class OpenRequest {
		StatusCallback callback;

		public OpenRequest(Activity activity) {
		}

		public OpenRequest setPermissions(List<String> permissions) {
			return this;
		}

		public OpenRequest setCallback(StatusCallback callback) {
			this.callback = callback;
			return this;
		}
	}

	public static class NewPermissionsRequest {
		public NewPermissionsRequest(Activity activity, String... permissions) {
		}

		public NewPermissionsRequest setRequestCode(int requestCode) {
			return this;
		}
	}

	private static Session activeSession;

	private SessionState state = SessionState.CREATED;
	private final List<StatusCallback> callbacks = new ArrayList<StatusCallback>();

	public Session(Context context) {
	}

	public static Session getActiveSession() {
		return activeSession;
	}

	public static void setActiveSession(Session session) {
		activeSession = session;
	}

	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		Session session = new Session(activity);
		setActiveSession(session);
		session.openForRead(new OpenRequest(activity).setCallback(callback));
		return session;
	}

	public SessionState getState() {
		return state;
	}

	public boolean isOpened() {
		return false;
	}

	public boolean isClosed() {
		return state == SessionState.CLOSED || state == SessionState.CLOSED_LOGIN_FAILED;
	}

	// The login never succeeds: the session closes and its callbacks hear of the failure.
	public void openForRead(OpenRequest request) {
		if (request != null && request.callback != null)
			addCallback(request.callback);
		setState(SessionState.CLOSED_LOGIN_FAILED, new FacebookException("Facebook sign-in is not available"));
	}

	public void closeAndClearTokenInformation() {
		setState(SessionState.CLOSED, null);
	}

	public void addCallback(StatusCallback callback) {
		if (!callbacks.contains(callback))
			callbacks.add(callback);
	}

	public void removeCallback(StatusCallback callback) {
		callbacks.remove(callback);
	}

	public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		return false;
	}

	public List<String> getPermissions() {
		return Collections.emptyList();
	}

	public void requestNewReadPermissions(NewPermissionsRequest request) {
	}

	public String getAccessToken() {
		return null;
	}

	public String getApplicationId() {
		return null;
	}

	private void setState(SessionState newState, Exception exception) {
		state = newState;
		// A copy, since callbacks may remove themselves while being told.
		for (StatusCallback callback : new ArrayList<StatusCallback>(callbacks))
			callback.call(this, newState, exception);
	}
}
