package com.fennonia;

import android.view.View;

class MainMenuActivity$29 implements View.OnClickListener
{
	final MainMenuActivity activity;

	MainMenuActivity$29(MainMenuActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		// Hands off to the activity. This listener holds no state of its own.
		this.activity.confirmWithdrawal();
	}
}
