/*
 * API callback passed to the queued-notification cancel request made when the head-to-head dialog
 * is shown. It keeps a reference to that show listener but ignores both success and error
 * responses.
 */
package com.fennonia.core;

import android.app.Activity;

import com.fennonia.api.ApiCallback;

import org.json.JSONObject;

class HeadToHeadApiCallback extends ApiCallback {
	private final HeadToHeadShowListener headToHeadShowListener;

	HeadToHeadApiCallback(HeadToHeadShowListener headToHeadShowListener, Activity activity) {
		super(activity);
		this.headToHeadShowListener = headToHeadShowListener;
	}

	@Override
	public void onSuccess(JSONObject json) {
	}

	@Override
	public void onError(String error_code, String message, Object data) {
	}
	

}
