/*
 * Wraps a private, app-wide SharedPreferences file that stores strings and JSON objects, with JSON
 * kept as its string form. A missing key, or stored text that is not valid JSON, reads back as
 * null, and every write is committed before returning.
 */
package com.fennonia.core;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class PreferenceStore {
	private SharedPreferences prefs;

	public PreferenceStore(Application app) {
		prefs = app.getSharedPreferences("application_wide", Activity.MODE_PRIVATE);
	}

	public String getString(String name) {
		return prefs.getString(name, null);
	}

	public void putString(String name, String value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(name, value);
		// commit writes synchronously, so the value is stored before this method returns.
		editor.commit();
	}

	public JSONObject getJson(String name) {
		String jsonString = prefs.getString(name, null);
		JSONObject json = null;

		if (jsonString != null) {
			try {
				// Unparseable text is treated like a missing key and returns null.
				json = new JSONObject(jsonString);
			}
			catch (JSONException e) {
				// nop
			}
		}

		return json;
	}

	public void putJson(String name, JSONObject value) {
		if (value != null) {
			putString(name, value.toString());
		}
		else {
			// Storing null through the editor removes the key, so getJson then returns null.
			putString(name, (String)null);
		}
	}
}
