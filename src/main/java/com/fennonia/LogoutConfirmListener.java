/*
 * Confirm-button handler for logout. It shows the UI blocker, records whether the user has a
 * Facebook id, and sends the logout request with a LogoutCallback that later asks for the blocker
 * to be hidden.
 */
package com.fennonia;

import android.content.DialogInterface;

import com.fennonia.api.ServerApi;

class LogoutConfirmListener implements DialogInterface.OnClickListener
{
	final MainMenuActivity activity;

	LogoutConfirmListener(MainMenuActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int id)
	{
		this.activity.setUiBlockerVisible(true);
		final Boolean clearSession = AppSession.getInstance().hasFacebookId();
		ServerApi.logOut(activity, new LogoutCallback(this, this.activity, clearSession));
	}
}
