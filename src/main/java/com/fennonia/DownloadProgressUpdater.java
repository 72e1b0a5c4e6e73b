/*
 * Hands download progress to the activity's handler: updateProgress stores the percentage and
 * posts this runnable, and run shows the value in the progress bar and the indicator text.
 */
package com.fennonia;

import android.widget.ProgressBar;
import android.widget.TextView;

class DownloadProgressUpdater implements Runnable {
	final AppUpdaterActivity activity;
	private Integer progress;

	DownloadProgressUpdater(AppUpdaterActivity _activity) {
		super();
		this.activity = _activity;
		progress = 0;
	}

	final void updateProgress(final Integer newProgress) {
		progress = newProgress;
		// One instance is reposted each time, so a run shows the newest stored value.
		activity.handler.post(this);
	}

	@Override
	public void run() {
		((ProgressBar) activity.findViewById(ViewIds.download_progress))
				.setProgress(progress);
		((TextView) activity.findViewById(ViewIds.download_indicator))
				.setText(String.format(
						activity.getResources().getString(
								StringIds.download_indicator),
						progress.toString() + "%"));
	}
}
