/*
 * Finishes a logout request started by LogoutConfirmListener. On success it may first clear the
 * Facebook session. On both success and error it asks for the UI blocker to be hidden with a 500
 * delay and opens the authentication screen with request code 0.
 */
package com.fennonia;

import android.app.Activity;
import android.content.Intent;

import com.fennonia.api.ApiCallback;
import com.fennonia.auth.AuthenticateActivity;
import com.facebook.Session;

import org.json.JSONObject;

class LogoutCallback extends ApiCallback
{
	final LogoutConfirmListener outer;
	final Boolean clearSession;

	LogoutCallback(LogoutConfirmListener outer, Activity callbackActivity, Boolean clearSession)
	{
		super(callbackActivity);
		
		this.outer = outer;
		this.clearSession = clearSession;
	}

	public void onSuccess(JSONObject response)
	{
		// clearSession is fixed when logout is confirmed, from whether the user has a Facebook id.
		if(this.clearSession)
		{
			Session session = Session.getActiveSession();
			if(session != null)
			{
				if (!session.isClosed())
					session.closeAndClearTokenInformation();
			}
			else
			{
				// With no active session, a new one is created and made active so that its cached
				// token information can still be cleared.
				session = new Session(this.outer.activity);
				Session.setActiveSession(session);
				session.closeAndClearTokenInformation();
			}
		}
		
		this.outer.activity.setUiBlockerDelayed(false, 500);
		Intent intent = new Intent(this.outer.activity, AuthenticateActivity.class);
		this.outer.activity.putStateExtras(intent);
		this.outer.activity.startActivityForResult(intent, 0);
	}

	public void onError(String errorCodeIc, String errorMessage, Object payload)
	{
		this.outer.activity.setUiBlockerDelayed(false, 500);
		Intent intent = new Intent(this.outer.activity, AuthenticateActivity.class);
		this.outer.activity.putStateExtras(intent);
		this.outer.activity.startActivityForResult(intent, 0);
	}
}
