package com.fennonia.auth;

import com.fennonia.api.ApiCallback;
import com.fennonia.api.ApiRequest;
import com.fennonia.api.ServerApi;

import java.util.ArrayList;
import java.util.HashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test shadow of ServerApi's last two steps, so that a call runs all of its own code up to the
 * server and its reply handling can then be driven: signing (it needs the hidden strings) does
 * nothing, and a queued request is kept here instead of being sent. The request tag is the action,
 * since the hidden parameter name reads as null. Clear `sent` before use; needs
 * @Config(shadows = ShadowServerQueue.class, instrumentedPackages = "com.fennonia.api").
 */
@Implements(ServerApi.class)
public class ShadowServerQueue {
	public static final ArrayList<ApiRequest> sent = new ArrayList<ApiRequest>();

	@Implementation
	protected static void signParams(HashMap<String, String> params) {
	}

	@Implementation
	protected static void enqueue(ApiRequest request) {
		sent.add(request);
	}

	/** The reply handler of the last request sent. */
	public static ApiCallback last() {
		return sent.get(sent.size() - 1).getActivityProvider();
	}
}
