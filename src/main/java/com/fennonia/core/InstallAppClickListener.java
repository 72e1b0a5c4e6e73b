/*
 * Opens or installs an app from the app tray when its item is clicked. An installed package is
 * started through its launch intent. Otherwise a given install url opens in WebviewActivity under
 * the install title. With neither, a market: details link is tried, and if no app handles it the
 * same details page opens over http.
 */
package com.fennonia.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.fennonia.AppSession;
import com.fennonia.StringIds;
import com.fennonia.WebviewActivity;

final class InstallAppClickListener implements View.OnClickListener {
	private final Activity activity;
	private final String package_name;
	private final String url;

	InstallAppClickListener(Activity activity, String package_name, String url) {
		this.activity = activity;
		this.package_name = package_name;
		this.url = url;
	}

	@Override
	public void onClick(View v)
	{
		if (NotificationHelper.isAppInstalled(activity, package_name)) {
			 Intent launch = activity.getPackageManager().getLaunchIntentForPackage(package_name);
			 // FLAG_ACTIVITY_NEW_TASK starts the other app in its own task rather than on top of
			 // this activity's stack.
			 launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			 activity.startActivity(launch);
		} else if (url != null) {
			Intent i = new Intent(activity, WebviewActivity.class);
			 
			i.putExtra("url", url);
			i.putExtra("actionbar_title", activity.getResources().getString(StringIds.submenu_install_application)); 
			
			 activity.startActivity(i);
			
		} else {
		    try {
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + package_name)));
			} catch (android.content.ActivityNotFoundException anfe) {
			    // ActivityNotFoundException means no installed app handles market: links, so the
			    // web store page for the same package is used instead.
			    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + package_name)));
			}
		}
	}
}
