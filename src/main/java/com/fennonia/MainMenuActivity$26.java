package com.fennonia;

import android.view.View;

/**
 * Every click builds a new helper from the activity and calls a() on it. Nothing is kept between
 * clicks.
 */
class MainMenuActivity$26 implements View.OnClickListener
{
	final MainMenuActivity activity;

	MainMenuActivity$26(MainMenuActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		new com.google.c.a.a.a_2(this.activity).a();
	}
}
