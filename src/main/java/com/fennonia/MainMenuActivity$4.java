package com.fennonia;

import android.view.View;

class MainMenuActivity$4 implements View.OnClickListener
{
	final MainMenuActivity activity;

	MainMenuActivity$4(MainMenuActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		// Kept on the activity so other code can finish it, as the join callback does.
		activity.actionMode = activity.startActionMode(new WithdrawActionMode(activity));
	}
}
