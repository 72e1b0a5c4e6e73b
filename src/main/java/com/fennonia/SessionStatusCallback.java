/*
 * Listener for Facebook session state changes, with any accompanying exception.
 */
package com.fennonia;

import com.facebook.Session;
import com.facebook.SessionState;

public interface SessionStatusCallback {
	void onSessionStateChange(Session session, SessionState state,
			Exception exception);
}
