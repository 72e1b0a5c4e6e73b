/*
 * API callback for the queued-notification cancel request sent by
 * NotificationHelper.cancelQueuedNotification; both success and error responses are ignored.
 */
package com.fennonia.core;

import android.app.Activity;

import com.fennonia.api.ApiCallback;

import org.json.JSONObject;

final class ChallengeRequestCallback extends ApiCallback {

	ChallengeRequestCallback(Activity activity) {
		super(activity);
	}

	@Override
	public void onSuccess(JSONObject json) {
	}

	@Override
	public void onError(String error_code, String message, Object data) {
	}
}
