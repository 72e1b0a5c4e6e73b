/*
 * Handles the result of a Volley image load for the main menu background. On success it puts the
 * bitmap into the background view, and each finished load, success or error, adds one to the
 * activity's shared backgroundLoadCount. Outside a refresh, the UI blocker is hidden after the
 * first result. During a refresh it is hidden only when the count is exactly 2.
 */
package com.fennonia;

import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

class BackgroundImageListener implements ImageLoader.ImageListener{
	final MainMenuActivity activity;
	final boolean refresh;
	
	BackgroundImageListener(MainMenuActivity activity, boolean refresh)
	{
		this.activity = activity;
		this.refresh = refresh;
	}
	
	public void onErrorResponse(VolleyError error) {
		++activity.backgroundLoadCount;
		if (!refresh || activity.backgroundLoadCount == 2) {
			activity.setUiBlockerVisible(false);
		}
	}

	public void onResponse(ImageLoader.ImageContainer response, boolean immediate) {
		// Volley's ImageLoader can call onResponse at once with a null bitmap when the image is
		// not cached, so only a call that carries a bitmap counts as a finished load.
		if (response.getBitmap() != null) {
			ImageView backgroundImageView = ((ImageView) activity
					.findViewById(ViewIds.mainMenuBackground));
			backgroundImageView.setImageBitmap(response.getBitmap());
			++activity.backgroundLoadCount;
			if (!refresh || activity.backgroundLoadCount == 2) {
				activity.setUiBlockerVisible(false);
			}
		}
	}
}
