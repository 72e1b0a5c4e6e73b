package com.fennonia.listener;

import android.app.Activity;

import org.json.JSONObject;

public interface RequestHandler {
	public void onLoaded(JSONObject results);
	public void onUpdated(JSONObject results);
	public void onSaved(JSONObject results);
	public void onFailed(JSONObject results);
	public Activity getActivity();
	public void onDataReceived(JSONObject results);

}
