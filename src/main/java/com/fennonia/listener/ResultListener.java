/*
 * Callback interface that delivers a JSON object of results to its implementer.
 */
package com.fennonia.listener;

import org.json.JSONObject;

public interface ResultListener {
	public void onResult(JSONObject results);
}
