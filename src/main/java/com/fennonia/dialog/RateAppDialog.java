package com.fennonia.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

import com.fennonia.Layout2;
import com.fennonia.ViewIds;
import com.fennonia.api.ApiCallback;
import com.fennonia.api.ServerApi;

import java.util.HashMap;

/**
 * Asks the player to rate the app. Each button reports its choice to the server as rating_action
 * ("rated", "later" or "never"); the listener gets the reply and closes the dialog.
 */
public class RateAppDialog extends Dialog implements View.OnClickListener
{
	private ApiCallback listener = null;

	public RateAppDialog(Activity activity)
	{
		super(activity);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(Layout2.dialog_rate_app);
		findViewById(ViewIds.rate_app_button).setOnClickListener(this);
		findViewById(ViewIds.maybe_later_button).setOnClickListener(this);
		findViewById(ViewIds.no_thanks_button).setOnClickListener(this);
	}

	public void setListener(ApiCallback listener)
	{
		this.listener = listener;
	}

	@Override
	public void onClick(View v)
	{
		HashMap<String, String> params = new HashMap<String, String>();
		if (v.getId() == ViewIds.rate_app_button)
			params.put("rating_action", "rated");
		else if (v.getId() == ViewIds.maybe_later_button)
			params.put("rating_action", "later");
		else
			params.put("rating_action", "never");
		ServerApi.rateApp(params, listener);
	}
}
