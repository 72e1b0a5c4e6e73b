/*
 * API callback for the cancel request sent when the results dialog is shown. It holds the results
 * show listener but ignores both success and error responses.
 */
package com.fennonia.core;

import android.app.Activity;

import com.fennonia.api.ApiCallback;

import org.json.JSONObject;

class TournamentResultsCallback extends ApiCallback {
	private final TournamentResultsShowListener tournamentResultsShowListener;

	TournamentResultsCallback(TournamentResultsShowListener tournamentResultsShowListener, Activity activity) {
		super(activity);
		this.tournamentResultsShowListener = tournamentResultsShowListener;
	}

	@Override
	public void onSuccess(JSONObject json) {}

	@Override
	public void onError(String error_code, String message, Object data) {}
}
