/*
 * Follows the slide-in of a post-game container. At the start it schedules a visibility reset 150
 * ms later. At the end it checks whether the container overlaps the player container, then toggles
 * the container's visibility again.
 */
package com.fennonia.coincrush;

import android.view.View;
import android.view.ViewGroup;

import com.fennonia.ViewIds;

class ShowPostGameAnimationListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
	private final PostGameTransitionRunnable transition;
	final ViewGroup group;

	ShowPostGameAnimationListener(PostGameTransitionRunnable transition, ViewGroup group) {
		this.transition = transition;
		this.group = group;
	}

	@Override
	public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
		transition.activity.mainHandler.postDelayed(new ResetVisibilityRunnable(this), 150);
	}

	@Override
	public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
		ViewGroup playerContainer = (ViewGroup)transition.activity.findViewById(ViewIds.user_acount_container);
		// The container's bottom edge is its top plus its height. For example, top 100 and height
		// 400 give 500, so a player container whose top is above 500 leads to
		// setUiBlockerDelayed(false, 500).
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
	public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {

	}
}
