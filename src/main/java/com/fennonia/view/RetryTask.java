package com.fennonia.view;

import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Loads a winner's picture into its view; ScreenOverlay.PictureCallback runs it again after each failed load
 * and finishes it once the picture is in. Nothing more loads once the overlay is hidden.
 */
class RetryTask implements Runnable {
	final ScreenOverlay overlay;
	final ImageView target;
	final String url;
	boolean finished = false;

	RetryTask(ScreenOverlay overlay, ImageView target, String url) {
		this.overlay = overlay;
		this.target = target;
		this.url = url;
	}

	@Override
	public void run() {
		if (!finished && overlay.container != null)
			Picasso.with(overlay.getContext()).load(url).into(target, new ScreenOverlay.PictureCallback(overlay, this));
	}

	void finish() {
		finished = true;
	}
}
