package com.fennonia.auth;

import com.facebook.Session;
import com.facebook.SessionState;

/**
 * Facebook session status listener that reports back to the AuthenticateActivity it was built
 * with.
 */
class AuthenticateSessionCallback implements Session.StatusCallback {

    final AuthenticateActivity activity;

    AuthenticateSessionCallback(AuthenticateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Session session, SessionState state, Exception exception) {
        // Any state other than opened clears the blocker and re-enables back, so the user can
        // continue.
        if (session.isOpened()) {
            // the session has been opened, so go and get profile info from the user
            activity.requestFacebookProfile(session);
        } else {
            // there has been a facebook login error, just continue on
            activity.setBlockerVisible(false);
            activity.backPressEnabled = true;
        }
    }
}
