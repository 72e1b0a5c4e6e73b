/*
 * Callback that FeeAdapter invokes with the tapped entry's JSON object; each instance keeps the
 * adapter it was built with.
 */
package com.fennonia.adapter;

import org.json.JSONObject;

public abstract class FeeSelectionListener {
	final FeeAdapter adapter;
	public FeeSelectionListener(FeeAdapter adapter) {
		this.adapter = adapter;
	}
	
	public abstract void onSelected(JSONObject selected);
}
