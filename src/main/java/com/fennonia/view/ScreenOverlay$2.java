package com.fennonia.view;

import com.fennonia.core.NotificationHelper;
import com.pusher.client.channel.SubscriptionEventListener;

import org.json.JSONException;
import org.json.JSONObject;

//Anonymous class compiled from: ScreenOverlay
class ScreenOverlay$2 implements SubscriptionEventListener {
	final ScreenOverlay overlay;

	ScreenOverlay$2(ScreenOverlay overlay) {
		this.overlay = overlay;
	}

	@Override
	public void onEvent(final String channelId, final String eventName, final String data) {
		try {
			JSONObject jsonObject = new JSONObject(data);
			overlay.populateWinnersList(NotificationHelper.optJsonArray(jsonObject, "winners"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
