/*
 * Sends a Volley JSON request whose body is the callback's parameters, form-encoded instead of
 * JSON, with a matching content type. getParams reads the map from the ApiRequest's callback on
 * each call, so getBody encodes whatever the callback holds when Volley asks.
 */
package com.fennonia.api;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.Map;

final class ApiJsonRequest extends NumberedJsonRequest {
	final ApiRequest apiRequest;

	ApiJsonRequest(int method, String url, JSONObject jsonRequest, Listener<JSONObject> listener, ErrorListener errorListener, ApiRequest apiRequest) {
		super(method, url, jsonRequest, listener, errorListener);
		this.apiRequest = apiRequest;
	}

	protected Map<String, String> getParams() {
		return apiRequest.getCallback().getParams();
	}

	public byte[] getBody() {
		try {
			Map<String, String> params = getParams();
			// A null or empty map, or an encoding failure, yields a null body, so the request goes
			// out without one.
			if ((params != null) && (params.size() > 0)) {
				return encodeParameters(params, getParamsEncoding());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public String getBodyContentType() {
		return "application/x-www-form-urlencoded; charset=" + getParamsEncoding();
	}

	// Form-encodes the params as Volley's own (private) encodeParameters does; null values are left out.
	private static byte[] encodeParameters(Map<String, String> params, String encoding) throws Exception {
		StringBuilder encoded = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (entry.getValue() != null)
				encoded.append(URLEncoder.encode(entry.getKey(), encoding)).append('=').append(URLEncoder.encode(entry.getValue(), encoding)).append('&');
		}
		// For {a="1 2"} this gives "a=1+2&", with a trailing ampersand.
		return encoded.toString().getBytes(encoding);
	}
}
