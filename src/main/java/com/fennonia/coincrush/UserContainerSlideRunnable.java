package com.fennonia.coincrush;

import android.view.ViewGroup;

import com.c.a.i;

/**
 * Slides the account container vertically: back to 0 when shown, down by its own height when
 * hidden.
 */
class UserContainerSlideRunnable implements Runnable {

	private final long duration;
	private final boolean show;
	private final HeadToHeadGameActivity activity;

	UserContainerSlideRunnable(HeadToHeadGameActivity activity, boolean show, long duration) {
		this.activity = activity;
		this.show = show;
		this.duration = duration;
	}

	@Override
	public void run() {
		ViewGroup parentView = (ViewGroup)activity.findViewById(R.id.user_acount_container);

		if(show) {
			// The duration field is used only when hiding.
			i.a(parentView, "translationY", 0).a(500).a();
		}
		else {
			i.a(parentView, "translationY", parentView.getHeight()).a(duration).a();
		}
	}
}
