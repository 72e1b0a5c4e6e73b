// Stand-in for the Facebook SDK 3.x Graph user (com.facebook.model.GraphUser).
package com.facebook.model;

import org.json.JSONObject;

public interface GraphUser {
	JSONObject getInnerJSONObject();

	String getId();
}
