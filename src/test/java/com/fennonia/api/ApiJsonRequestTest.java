/*
 * Robolectric tests that wire an ApiJsonRequest the way a call is built, from a callback holding
 * the parameters, an ApiRequest around it and that request's own listeners. They then call
 * getBody, parseNetworkResponse and deliverError without any network, while errors counts the
 * onError calls from both failure routes.
 */
package com.fennonia.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The request body the API posts, the reply body kept when a reply is not JSON, and failures reaching onError. */
@RunWith(RobolectricTestRunner.class)
public class ApiJsonRequestTest {
	private int errors;

	private ApiJsonRequest request(HashMap<String, String> params) {
		ApiCallback callback = new ApiCallback(null) {
			public void onError(String errorId, String message, Object data) { errors++; }
			public void onSuccess(JSONObject response) {}
		};
		callback.setParams(params);
		ApiRequest apiRequest = new ApiRequest(callback);
		// Method 1 is Volley's POST; nothing is sent, so the loopback URL is never used.
		return new ApiJsonRequest(1, "http://127.0.0.1/", null, apiRequest.getSuccessListener(), apiRequest.getErrorListener(), apiRequest);
	}

	@Test
	public void bodyIsFormEncodedWithoutNullValues() throws Exception {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("name", "a b&c=d");
		params.put("game_type", "wager");
		params.put("missing", null);
		ApiJsonRequest req = request(params);

		String body = new String(req.getBody(), "UTF-8");
		// Compared as a set because HashMap order is not fixed; "a b&c=d" encodes to a+b%26c%3Dd,
		// and the null-valued key is left out of the body.
		assertEquals(new HashSet<String>(Arrays.asList("name=a+b%26c%3Dd", "game_type=wager")),
				new HashSet<String>(Arrays.asList(body.split("&"))));
		assertEquals("application/x-www-form-urlencoded; charset=UTF-8", req.getBodyContentType());
	}

	@Test
	public void nonJsonReplyIsAParseErrorCarryingTheBody() {
		Response<JSONObject> parsed = request(new HashMap<String, String>())
				.parseNetworkResponse(new NetworkResponse("<div><p>Server error</p></div>".getBytes()));

		assertTrue(parsed.error instanceof ParseError);
		assertEquals("<div><p>Server error</p></div>", new String(parsed.error.networkResponse.data));
	}

	@Test
	public void failuresWithoutParamsOrConfigFieldsReachOnError() {
		ApiJsonRequest req = request(null);
		req.deliverError(new VolleyError());
		// A ConfigCallback with empty params gets a reply lacking its config fields and must call
		// onError on the wrapped callback, which makes the second count.
		new ConfigCallback(null, new HashMap<String, String>(), req.apiRequest.getCallback()).onSuccess(new JSONObject());
		assertEquals(2, errors);
	}
}
