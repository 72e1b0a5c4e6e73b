/*
 * Finishes a subview hide animation. At its end it clears the activity's transitioning flag, sets
 * every child and then the group itself to GONE, and runs the optional callback last.
 */
package com.fennonia;

import android.view.View;
import android.view.ViewGroup;

import com.nineoldandroids.animation.Animator;

class SubviewHideListener implements Animator.AnimatorListener
{
	final MainMenuActivity activity;
	final ViewGroup group;
	final ActivityRunnable callback;

	SubviewHideListener(MainMenuActivity activity, ViewGroup group, ActivityRunnable callback)
	{
		this.activity = activity;
		this.group = group;
		this.callback = callback;
	}

	@Override
	public void onAnimationStart(Animator arg0)
	{
	}

	@Override
	public void onAnimationEnd(Animator arg0)
	{
		this.activity.transitioning = false;
		for(int i = 0; i < this.group.getChildCount(); i++)
			this.group.getChildAt(i).setVisibility(View.GONE);
		this.group.setVisibility(View.GONE);
		
		// The callback may be null; when present it runs only after the group is gone.
		if(this.callback != null)
			this.callback.run();
	}

	@Override
	public void onAnimationCancel(Animator arg0)
	{
	}

	@Override
	public void onAnimationRepeat(Animator arg0)
	{
	}
}
