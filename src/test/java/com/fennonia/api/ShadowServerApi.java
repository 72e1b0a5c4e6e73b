package com.fennonia.api;

import java.util.ArrayList;
import java.util.HashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test shadow of ServerApi's last two steps, so that a call runs all of its own code up to the
 * server and its reply handling can then be driven: signing (it needs the hidden strings) does
 * nothing, and a queued request is kept here instead of being sent. The request tag is the action,
 * since the hidden parameter name reads as null. Needs @Config(shadows = ShadowServerApi.class,
 * instrumentedPackages = "com.fennonia.api").
 */
@Implements(ServerApi.class)
public class ShadowServerApi {
	public static final ArrayList<ApiRequest> sent = new ArrayList<ApiRequest>();
	// The last request's action, parameters and reply handler.
	public static String action;
	public static HashMap<String, String> params;
	public static ApiCallback callback;

	@Implementation
	protected static void signParams(HashMap<String, String> p) {
	}

	@Implementation
	protected static void enqueue(ApiRequest request) {
		sent.add(request);
		callback = request.getCallback();
		action = callback.getRequestTag();
		params = callback.getParams();
	}
}
