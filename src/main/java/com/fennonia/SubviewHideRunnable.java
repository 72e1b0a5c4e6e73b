/*
 * Defers hiding a subview: when run, it calls the activity's animateSubview for the group with
 * false and a null third argument, passing the callback along.
 */
package com.fennonia;

import android.view.ViewGroup;

class SubviewHideRunnable implements Runnable
{
	final MainMenuActivity activity;
	final ViewGroup group;
	final ActivityRunnable callback;

	SubviewHideRunnable(MainMenuActivity activity, ViewGroup group, ActivityRunnable callback)
	{
		this.activity = activity;
		this.group = group;
		this.callback = callback;
	}

	public void run()
	{
		this.activity.animateSubview(this.group, false, null, this.callback);
	}
}
