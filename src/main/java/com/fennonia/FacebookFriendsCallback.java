/*
 * One-shot Facebook session listener. On a state change of an open session it loads friends
 * through a new FacebookHelper with the stored input code. It then removes the forwarding callback
 * from the session whether or not the session was open.
 */
package com.fennonia;

import com.fennonia.core.FacebookHelper;
import com.facebook.Session;
import com.facebook.SessionState;

class FacebookFriendsCallback implements SessionStatusCallback
{
	final MainMenuActivity activity;
	final String inputCode;
	final SessionStatusForwarder statusCallback;

	FacebookFriendsCallback(MainMenuActivity activity, String inputCode, SessionStatusForwarder statusCallback)
	{
		this.activity = activity;
		this.inputCode = inputCode;
		this.statusCallback = statusCallback;
	}

	@Override
	public void onSessionStateChange(Session session, SessionState state, Exception exception)
	{
		if(session.isOpened())
		{
			FacebookHelper fbHelper = new FacebookHelper(activity);
			fbHelper.loadFriends(session, inputCode);
		}
		
		// After this removal later state changes no longer reach the listener, so a session that
		// is not yet open at this point never loads friends.
		session.removeCallback(this.statusCallback);
	}
}
