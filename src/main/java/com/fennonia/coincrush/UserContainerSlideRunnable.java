/*
 * Slides the user account container vertically. Showing animates translationY back to 0 over a
 * fixed 500 ms; hiding moves it down by its own height over the given duration.
 */
package com.fennonia.coincrush;

import android.view.ViewGroup;

import com.fennonia.ViewIds;

import com.nineoldandroids.animation.ObjectAnimator;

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
		ViewGroup parentView = (ViewGroup)activity.findViewById(ViewIds.user_acount_container);

		if(show) {
			ObjectAnimator.ofFloat(parentView, "translationY", 0).setDuration(500).start();
		}
		else {
			// The height is read at run time, so a view that has not been laid out yet moves by 0.
			ObjectAnimator.ofFloat(parentView, "translationY", parentView.getHeight()).setDuration(duration).start();
		}
	}
}
