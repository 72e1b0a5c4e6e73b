/*
 * Registered as the Facebook session status callback, it forwards every state change to whichever
 * SessionHandler was set last. The state and exception arguments are ignored, and with no handler
 * set, changes are dropped.
 */
package com.fennonia.core;

import com.facebook.Session;
import com.facebook.SessionState;

class SessionStatusListener implements Session.StatusCallback
{
	final FacebookHelper helper;
	private SessionHandler handler;

	SessionStatusListener(FacebookHelper helper)
	{
		this.helper = helper;
		handler = null;
	}

	@Override
	public void call(Session session, SessionState state, Exception exception)
	{
		if (handler != null) {
			handler.onSession(session);
		}
	}

	public void setHandler(SessionHandler handler) {
		this.handler = handler;
	}
}
