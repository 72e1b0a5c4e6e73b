/*
 * Handles the configuration response by copying its settings into AppSession, then chains to
 * ServerApi.getUser with the same params and the wrapped callback, which also receives this
 * request's errors. Each getString here throws on a missing field. That skips getUser and reports
 * onError with nulls, while settings stored before the failure stay in the session.
 */
package com.fennonia.api;

import android.app.Activity;

import com.fennonia.AppSession;
import com.fennonia.core.CryptoUtil;
import com.fennonia.core.NotificationHelper;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ConfigCallback extends ApiCallback {
	final HashMap params;
	final ApiCallback callback;

	ConfigCallback(Activity activity, HashMap params, ApiCallback callback) {
		super(activity);
		this.params = params;
		this.callback = callback;
	}

	public void onSuccess(JSONObject response) {
		HashMap<String, String> excludedStates;
		try {
			AppSession.getInstance().setMapQuestUrl(response.getString("mapquest_geocode_api_url"));
			excludedStates = new HashMap();
			// The value is read as text and parsed as an array of objects with code and name; a
			// repeated code keeps the last name.
			JSONArray statesArray = new JSONArray(response.getString("prohibited_states"));
			for (int i = 0; i < statesArray.length(); i++) {
				JSONObject tmpObj = statesArray.getJSONObject(i);
				excludedStates.put(tmpObj.getString("code"), tmpObj.getString("name"));
			}
			AppSession.getInstance().setRestrictedStates(excludedStates);
			AppSession.getInstance().setSiteEmailAddress(response.getString("site_email_address"));
			AppSession.getInstance().setInviteSmsText(response.getString("invite_friends_sms_text"));
			AppSession.getInstance().setInviteEmailSubject(response.getString("invite_friends_email_subject"));
			AppSession.getInstance().setInviteEmailBody(response.getString("invite_friends_email_body"));
			// The terms and conditions page that the chooser and the menu open (getTermsUrl).
			AppSession.getInstance().setTermsUrl(response.optString("terms_and_conditions_url", null));

			if (response.has("app_tray")) {
				JSONArray affiliates = NotificationHelper.optJsonArray(response, "app_tray");
				AppSession.getInstance().setAppTray(affiliates);
			}
			// Decrypts the field named by ServerApi.decodeKey with the session's primary key into
			// the shared signaturePrefix. The field is required, so a failure here also stops the
			// chain.
			ServerApi.signaturePrefix = CryptoUtil.decrypt(response.getString(ServerApi.decodeKey("")), AppSession.getInstance().getPrimaryKey());
			if (response.has("app")) {
				JSONArray affiliates = NotificationHelper.optJsonArray(response, "app");
				AppSession.getInstance().setTournaments(affiliates);
			}
			if (response.has("ad_site_ids")) {
				JSONObject tempObj;
				try {
					tempObj = new JSONObject(response.getString("ad_site_ids"));
					AppSession.getInstance().setProfileInfo(tempObj);
				} catch (JSONException e) {
				}
			}
			ServerApi.getUser(params, callback);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onError(null, null, null);
		}
	}

	public void onError(String errorId, String errorMessage, Object errorMetadata) {
		callback.onError(errorId, errorMessage, errorMetadata);
	}
}
