/*
 * Completes the slide-out of a post-game container. When the animation ends, it hides each child
 * except the two ad containers. It then hides the container itself and asks the activity to load
 * the post-game ad.
 */
package com.fennonia.coincrush;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.fennonia.ViewIds;

class HidePostGameAnimationListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
	private final ViewGroup group;
	private final PostGameTransitionRunnable transition;

	HidePostGameAnimationListener(PostGameTransitionRunnable transition, ViewGroup group) {
		this.transition = transition;
		this.group = group;
	}

	@Override
	public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {

	}

	@Override
	public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
		int childCount = group.getChildCount();

		// A failure on one child is logged and the loop goes on, so the remaining children are
		// still hidden.
		for(int i = 0; i < childCount; i++) {
			try{
				View v = group.getChildAt(i);
				// The ad containers keep their current visibility.
				if(v.getId() != ViewIds.mopub_adview_container && v.getId() != ViewIds.flurry_adview_container) {
					v.setVisibility(View.GONE);
				}
			}
			catch (Exception e) {
				String errMsg = "Error hiding post game view.";
				Log.e("FennoniaGameActivity", errMsg);
				Log.e("FennoniaGameActivity", e.getMessage());
			}
		}
        group.setVisibility(View.GONE);
        transition.activity.loadPostGameAd();
	}

	@Override
	public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {

	}
}
