package com.fennonia.coincrush;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.c.a.i;

/**
 * Slides the container with containerId in or out along X by the outer container's width. It also
 * sets the UI blocker and the header and footer for the mode.
 */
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
			activity.findViewById(R.id.ui_action_mode_blocker).setVisibility(View.VISIBLE);
		}
		else {
			activity.findViewById(R.id.ui_action_mode_blocker).setVisibility(View.GONE);
		}

		View outerContainer = activity.findViewById(R.id.outer_view_container);
		ViewGroup viewGroup =(ViewGroup)activity.findViewById(containerId);

		// This call runs only while pendingFlagB is false. Setting the flag makes later runs skip
		// it.
		if(!activity.pendingFlagB) {
			i.a(viewGroup,
	        		"translationX",
	        		outerContainer.getWidth()).a(0).a();
			activity.pendingFlagB = true;
		}

		if(visible) {
			// Records which container is showing. Zero means none. TournamentMessageReceiver
			// compares this value to post_game_view.
			activity.pendingTargetId = containerId;

			int childCount = viewGroup.getChildCount();

			// Ad containers keep their own visibility, and every other child is shown.
			for(int i = 0; i < childCount; i++) {
				try{
					View v = viewGroup.getChildAt(i);
					if(v.getId() != R.id.mopub_adview_container && v.getId() != R.id.flurry_adview_container) {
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

	        // Tournament mode shows the scoreboard. Practice mode shows the practice header and
	        // footer instead.
	        if(!activity.isPracticeMode()) {
				activity.findViewById(R.id.tournament_header_container).setVisibility(View.GONE);
				activity.findViewById(R.id.scoreboard_container).setVisibility(View.VISIBLE);
				activity.findViewById(R.id.practice_header_container).setVisibility(View.GONE);
				activity.findViewById(R.id.practice_footer_container).setVisibility(View.GONE);
	        }
	        else {
				activity.findViewById(R.id.practice_header_container).setVisibility(View.VISIBLE);
				activity.findViewById(R.id.practice_footer_container).setVisibility(View.VISIBLE);
				activity.findViewById(R.id.tournament_header_container).setVisibility(View.GONE);
				activity.findViewById(R.id.scoreboard_container).setVisibility(View.GONE);

				// For freeOnly or proApp, the parent of the practice header is hidden as well.
				if(activity.freeOnly || activity.proApp) {
					View tournamentAdContainer = (View)(activity.findViewById(R.id.practice_header_container).getParent());
					tournamentAdContainer.setVisibility(View.GONE);
				}
	        }

	        // Animates translationX back to 0 with ShowPostGameAnimationListener attached.
	        i animator = i.a(viewGroup, "translationX", 0).a(500);
			animator.a(new ShowPostGameAnimationListener(this, viewGroup));
	        animator.a();
		}
		else {
			activity.pendingTargetId = 0;

			// Moves translationX to the outer width, so the group ends up just past the right
			// edge.
			i animator = i.a(viewGroup, "translationX", outerContainer.getWidth()).a(500);
	        animator.a(new HidePostGameAnimationListener(this, viewGroup));
	        animator.a();
		}
	}
}
