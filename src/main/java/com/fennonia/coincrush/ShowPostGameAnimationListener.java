package com.fennonia.coincrush;

import android.view.View;
import android.view.ViewGroup;

/**
 * Listener for the slide-in of the post game group.
 */
class ShowPostGameAnimationListener implements com.c.a.b {
	private final PostGameTransitionRunnable transition;
	final ViewGroup group;

	ShowPostGameAnimationListener(PostGameTransitionRunnable transition, ViewGroup group) {
		this.transition = transition;
		this.group = group;
	}

	@Override
	public void a(com.c.a.a animation) {
		// Schedules a second hide and show of the group 150 ms later.
		transition.activity.mainHandler.postDelayed(new ResetVisibilityRunnable(this), 150);
	}

	@Override
	public void b(com.c.a.a animation) {
		ViewGroup playerContainer = (ViewGroup)transition.activity.findViewById(R.id.user_acount_container);
		// Bottom edge of the group. For example, top 100 and height 400 give 500.
		int postGameTranslateHeight = group.getTop() + group.getHeight();

		if(playerContainer.getTop() < postGameTranslateHeight) {
			//Post Game view and the player container overlap
			transition.activity.setUiBlockerDelayed(false, 500);
		}
		// Hide and show the container again
        group.setVisibility(View.GONE);
        group.setVisibility(View.VISIBLE);
	}

	@Override
	public void c(com.c.a.a animation) {

	}
}
