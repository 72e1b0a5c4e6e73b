// Stand-in for the Facebook SDK 3.x Graph API request (com.facebook.Request).
// No request reaches Facebook: each one completes at once with no data and an error response,
// as a request on a session that is not open does.
package com.facebook;

import android.os.Bundle;

import com.facebook.model.GraphUser;

import java.util.List;

public class Request {

	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}

	public interface GraphUserListCallback {
		void onCompleted(List<GraphUser> users, Response response);
	}

	private final GraphUserCallback userCallback;
	private final GraphUserListCallback listCallback;

	private Request(GraphUserCallback userCallback, GraphUserListCallback listCallback) {
		this.userCallback = userCallback;
		this.listCallback = listCallback;
	}

	public static Request newMeRequest(Session session, GraphUserCallback callback) {
		return new Request(callback, null);
	}

	public static Request newMyFriendsRequest(Session session, GraphUserListCallback callback) {
		return new Request(null, callback);
	}

	public void setParameters(Bundle parameters) {
	}

	public static void executeBatchAsync(Request... requests) {
		for (Request request : requests)
			request.fail();
	}

	void fail() {
		Response response = new Response(new FacebookRequestError("Session is not open"));
		if (userCallback != null)
			userCallback.onCompleted(null, response);
		if (listCallback != null)
			listCallback.onCompleted(null, response);
	}
}
