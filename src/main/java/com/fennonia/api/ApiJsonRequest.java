package com.fennonia.api;

import com.android.volley.r;
import com.android.volley.s;

import org.json.JSONObject;

import java.util.Map;

final class ApiJsonRequest extends NumberedJsonRequest {
	final ApiRequest apiRequest;

	ApiJsonRequest(int method, String url, JSONObject jsonRequest, s<JSONObject> listener, r errorListener, ApiRequest apiRequest) {
		super(method, url, jsonRequest, listener, errorListener);
		this.apiRequest = apiRequest;
	}

	protected Map<String, String> n() {
		return apiRequest.getActivityProvider().getParams();
	}

	public byte[] q() {
		try {
			Map<String, String> params = n();
			if ((params != null) && (params.size() > 0)) {
				return encodeParameters(params, o());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public String p() {
		return "application/x-www-form-urlencoded; charset=" + o();
	}
}
