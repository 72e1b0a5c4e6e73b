package com.fennonia;

import android.view.View;

/**
 * Every click builds a new zxing IntentIntegrator from the activity and starts a scan. Nothing is
 * kept between clicks.
 */
class ScanAddressClickListener implements View.OnClickListener
{
	final MainMenuActivity activity;

	ScanAddressClickListener(MainMenuActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		new com.google.zxing.integration.android.IntentIntegrator(this.activity).initiateScan();
	}
}
