/*
 * A step run on each Facebook session state change; FacebookHelper swaps in a new one for each
 * stage.
 */
package com.fennonia.core;

import com.facebook.Session;

abstract class SessionHandler {
	final FacebookHelper helper;

	SessionHandler(FacebookHelper helper) {
		this.helper = helper;
	}

	public abstract void onSession(Session session);
}
