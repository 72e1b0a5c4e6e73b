/*
 * API callback whose success and error handlers are both empty, so any response or failure passed
 * to it is ignored; it only holds the activity reference.
 */
package com.fennonia;

import android.app.Activity;

import com.fennonia.api.ApiCallback;

import org.json.JSONObject;

class InstalledAppsCallback extends ApiCallback{
	final MainMenuActivity activity;
	
	InstalledAppsCallback(MainMenuActivity activity, Activity context)
	{
		super(context);
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(JSONObject addressObj) {
	}

	@Override
	public void onError(String code, String errorMessage,Object jsonOrMessage) {
	}
}
