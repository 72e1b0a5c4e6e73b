package com.fennonia;

import com.fennonia.listener.ResultListener;

import org.json.JSONObject;

class WalletInstallListener implements ResultListener{
	final MainMenuActivity activity;
	
	WalletInstallListener(MainMenuActivity activity)
	{
		this.activity=activity;
	}
	
	/**
	 * The wallet install is reset only after launchGame has run with this result.
	 */
	@Override
	public void onResult(final JSONObject result) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.launchGame(result);
				AppSession.getInstance().resetWalletInstall();
			}
		});
	}
}
