/*
 * Callback interface that hands a received JSON object to its implementer.
 */
package com.fennonia.listener;

import org.json.JSONObject;

public interface JsonListener {

	public void onJsonReceived(JSONObject result);

}
