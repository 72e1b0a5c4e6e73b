/*
 * Callback that FacebookHelper calls with the session and the user's own profile JSON after the me
 * request.
 */
package com.fennonia.core;

import com.facebook.Session;

import org.json.JSONObject;

abstract class GraphHandler {
	final FacebookHelper helper;

	GraphHandler(FacebookHelper helper) {
		this.helper = helper;
	}
	
	public abstract void onProfile(Session session, JSONObject profile);  
}
