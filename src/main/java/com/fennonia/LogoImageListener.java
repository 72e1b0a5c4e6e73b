/*
 * Volley image listener for the main menu logo. Each failure, and each response that carries a
 * bitmap, increments the activity's shared backgroundLoadCount. The UI blocker is hidden when that
 * count reaches exactly 2.
 */
package com.fennonia;

import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

class LogoImageListener implements ImageLoader.ImageListener{
	final MainMenuActivity activity;
	
	LogoImageListener(MainMenuActivity activity)
	{
		this.activity = activity;
	}
	
	public void onErrorResponse(VolleyError error) {

		++activity.backgroundLoadCount;
		if (activity.backgroundLoadCount == 2) {
			activity.setUiBlockerVisible(false);
		}
	}

	public void onResponse(ImageLoader.ImageContainer response, boolean immediate) {
		// Volley can call onResponse before the bitmap is ready; those calls are ignored and do
		// not count.
		if (response.getBitmap() != null) {
			ImageView logoImageView = ((ImageView) activity
					.findViewById(activity.mainMenuView
							.getInt("logo_image")));
			if (logoImageView != null) {
				logoImageView.setImageBitmap(response.getBitmap());
			}
			// The count goes up even when the logo view is not found.
			++activity.backgroundLoadCount;
			if (activity.backgroundLoadCount == 2) {
				activity.setUiBlockerVisible(false);
			}
		}
	}
}
