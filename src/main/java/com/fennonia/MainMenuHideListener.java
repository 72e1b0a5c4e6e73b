/*
 * Animation listener that completes hiding the main menu. When the animation ends it clears the
 * activity's transitioning flag, sets each child of the main menu view and then the view itself to
 * GONE, and runs the optional finish callback. Start, cancel and repeat events do nothing.
 */
package com.fennonia;

import android.view.View;
import android.view.ViewGroup;

import com.nineoldandroids.animation.Animator;

class MainMenuHideListener implements Animator.AnimatorListener
{
	final MainMenuActivity activity;
	final ActivityAction finishCallback;

	MainMenuHideListener(MainMenuActivity activity, ActivityAction finishCallback)
	{
		this.activity = activity;
		this.finishCallback = finishCallback;
	}

	@Override
	public void onAnimationStart(Animator arg0)
	{
	}

	@Override
	public void onAnimationEnd(Animator arg0)
	{
		this.activity.transitioning = false;
		
		ViewGroup mainMenuGroup = ((ViewGroup)this.activity.findViewById(this.activity.mainMenuView.getInt("main_menu_view")));
		for(int i = 0; i < mainMenuGroup.getChildCount(); i++)
			mainMenuGroup.getChildAt(i).setVisibility(View.GONE);
		mainMenuGroup.setVisibility(View.GONE);
		
		// The callback runs last, after every view has been hidden.
		if(this.finishCallback != null)
			this.finishCallback.run();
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
