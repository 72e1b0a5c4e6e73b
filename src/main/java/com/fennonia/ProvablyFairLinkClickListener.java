/*
 * Opens the web view screen on the page stored under provably_fair in the activity's webviewUrls,
 * with a titled action bar.
 */
package com.fennonia;

import android.content.Intent;
import android.view.View;

class ProvablyFairLinkClickListener implements View.OnClickListener
{
	final MainMenuActivity activity;

	ProvablyFairLinkClickListener(MainMenuActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(activity, WebviewActivity.class);
		// Copies the menu's launch values so the web view screen starts with them.
		activity.putStateExtras(intent);
		intent.putExtra("url", activity.webviewUrls.getString("provably_fair"));
		intent.putExtra("actionbar_title", activity.getResources().getString(StringIds.provably_fair_activity_label));
		activity.startActivity(intent);
	}
}
