package com.fennonia.view;

import com.fennonia.core.NotificationHelper;
import com.d.a.a.e;

import org.json.JSONException;
import org.json.JSONObject;

//Anonymous class compiled from: ScreenOverlay
class ScreenOverlay$2 implements e {
	final ScreenOverlay overlay;

	ScreenOverlay$2(ScreenOverlay overlay) {
		this.overlay = overlay;
	}

	@Override
	public void a(final String channelId, final String eventName, final String data) {
		try {
			JSONObject jsonObject = new JSONObject(data);
			overlay.populateWinnersList(NotificationHelper.optJsonArray(jsonObject, "winners"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
