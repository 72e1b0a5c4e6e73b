// Stand-in for the Facebook SDK 3.x Graph API response (com.facebook.Response).
// Every response from the stand-in carries an error.
package com.facebook;

public class Response {
	private final FacebookRequestError error;

	Response(FacebookRequestError error) {
		this.error = error;
	}

	public FacebookRequestError getError() {
		return error;
	}
}
