/*
 * Adapts Facebook Session status callbacks to a replaceable SessionStatusCallback. Until
 * setListener supplies a non-null listener, every state change is dropped.
 */
package com.fennonia;

import com.facebook.Session;
import com.facebook.SessionState;

class SessionStatusForwarder implements Session.StatusCallback {
	
	final MainMenuActivity activity;


	private SessionStatusCallback listener;
	
	SessionStatusForwarder(MainMenuActivity activity) {
		this.activity = activity;

		this.listener = null;
	}


	@Override
	public void call(Session session, SessionState state,
			Exception exception) {
		if (this.listener != null)
			this.listener.onSessionStateChange(session, state, exception);
	}

	/**
	 * Replaces any earlier listener. Passing null silences forwarding again.
	 */
	public void setListener(SessionStatusCallback listener) {
		this.listener = listener;		
	}
	
}
