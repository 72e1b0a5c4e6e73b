/*
 * Slides a post-game container in from the right, or back out. Each run sets the UI blocker to
 * match visible. On first use it also pushes the container off-screen by the outer container's
 * width. Showing records the container as shown, reveals its non-ad children, sets resultPending,
 * switches the headers for practice or tournament mode and animates translationX to 0. Hiding
 * clears shownContainerId and animates the container back out; HidePostGameAnimationListener then
 * finishes the job.
 */
package com.fennonia.coincrush;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.fennonia.ViewIds;

import com.nineoldandroids.animation.ObjectAnimator;

class PostGameTransitionRunnable implements Runnable {

	private final int containerId;
	final HeadToHeadGameActivity activity;
	boolean visible;

	PostGameTransitionRunnable(HeadToHeadGameActivity activity, boolean visible, int containerId) {
		this.activity = activity;
		this.visible = visible;
		this.containerId = containerId;
	}

	@Override
	public void run() {
		if(visible) {
			activity.findViewById(ViewIds.ui_action_mode_blocker).setVisibility(View.VISIBLE);
		}
		else {
			activity.findViewById(ViewIds.ui_action_mode_blocker).setVisibility(View.GONE);
		}

		View outerContainer = activity.findViewById(ViewIds.outer_view_container);
		ViewGroup viewGroup =(ViewGroup)activity.findViewById(containerId);

		// This call runs only while containerPlaced is false. Setting the flag makes later runs skip
		// it.
		if(!activity.containerPlaced) {
			// A zero-length animation places the container at once, one outer-container width to
			// the right, so the first slide-in starts off-screen. The flag lives on the activity,
			// so this happens once per activity, not once per container.
			ObjectAnimator.ofFloat(viewGroup,
	        		"translationX",
	        		outerContainer.getWidth()).setDuration(0).start();
			activity.containerPlaced = true;
		}

		if(visible) {
			activity.shownContainerId = containerId;

			int childCount = viewGroup.getChildCount();

			for(int i = 0; i < childCount; i++) {
				try{
					View v = viewGroup.getChildAt(i);
					// Ad containers keep their current visibility, as in the hide listener.
					if(v.getId() != ViewIds.mopub_adview_container && v.getId() != ViewIds.flurry_adview_container) {
						v.setVisibility(View.VISIBLE);
					}
				}
				catch (Exception e) {
					String errMsg = "Error showing post game view.";
					Log.e("FennoniaGameActivity", errMsg);
					Log.e("FennoniaGameActivity", e.getMessage());
				}
			}

	        viewGroup.setVisibility(View.VISIBLE);
	        activity.resultPending = true;

	        // Tournament mode shows the scoreboard and hides the tournament header and both
	        // practice views. Practice mode shows the practice header and footer and hides the
	        // other two.
	        if(!activity.getPracticeMode()) {
				activity.findViewById(ViewIds.tournament_header_container).setVisibility(View.GONE);
				activity.findViewById(ViewIds.scoreboard_container).setVisibility(View.VISIBLE);
				activity.findViewById(ViewIds.practice_header_container).setVisibility(View.GONE);
				activity.findViewById(ViewIds.practice_footer_container).setVisibility(View.GONE);
	        }
	        else {
				activity.findViewById(ViewIds.practice_header_container).setVisibility(View.VISIBLE);
				activity.findViewById(ViewIds.practice_footer_container).setVisibility(View.VISIBLE);
				activity.findViewById(ViewIds.tournament_header_container).setVisibility(View.GONE);
				activity.findViewById(ViewIds.scoreboard_container).setVisibility(View.GONE);

				// In free-only or pro mode, the parent view of the practice header is hidden as
				// well.
				if(activity.freeOnly || activity.proApp) {
					View tournamentAdContainer = (View)(activity.findViewById(ViewIds.practice_header_container).getParent());
					tournamentAdContainer.setVisibility(View.GONE);
				}
	        }

	        // Both the slide-in and the slide-out take 500 ms.
	        ObjectAnimator animator = ObjectAnimator.ofFloat(viewGroup, "translationX", 0).setDuration(500);
			animator.addListener(new ShowPostGameAnimationListener(this, viewGroup));
	        animator.start();
		}
		else {
			activity.shownContainerId = 0;

			ObjectAnimator animator = ObjectAnimator.ofFloat(viewGroup, "translationX", outerContainer.getWidth()).setDuration(500);
	        animator.addListener(new HidePostGameAnimationListener(this, viewGroup));
	        animator.start();
		}
	}
}
