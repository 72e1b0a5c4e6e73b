package com.fennonia.view;

import android.app.Activity;

import com.fennonia.api.ApiCallback;
import com.fennonia.core.NotificationHelper;

import org.json.JSONObject;

//Anonymous class compiled from: ScreenOverlay
class ScreenOverlay$3 extends ApiCallback {
	final ScreenOverlay overlay;

	@Override
	public void onSuccess(JSONObject result) {
		if (overlay.container != null) {
			if (result.has("winners")) {
				overlay.populateWinnersList(NotificationHelper.optJsonArray(result, "winners"));
			}
			overlay.toggleLoading(true);
		}
	}

	@Override
	public void onError(String type, String message, Object data) {
		if (overlay.container != null) {
			overlay.toggleLoading(true);
		}
	}

	ScreenOverlay$3(final ScreenOverlay screenOverlay, Activity activity) {
		super(activity);
		overlay = screenOverlay;
	}
}
