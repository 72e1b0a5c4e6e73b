/*
 * Opens the my-games screen. The activity's state is saved into the intent and the loading overlay
 * is set busy. The screen starts with request code 4, so its result returns to the activity.
 */
package com.fennonia.coincrush;

import android.content.Intent;
import android.view.View;

import com.fennonia.MyGamesActivity;

class MyGamesClickListener implements View.OnClickListener {

	private final HeadToHeadGameActivity activity;

	MyGamesClickListener(HeadToHeadGameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MyGamesActivity.class);
		activity.saveToIntent(intent);
    	activity.loadingOverlay.setBusy(Boolean.valueOf(true));
		activity.startActivityForResult(intent, 4);
	}
}
