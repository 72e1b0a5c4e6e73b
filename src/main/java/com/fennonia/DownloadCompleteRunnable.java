/*
 * Completion action given to startDownload; run switches AppUpdaterActivity to COMPLETE and does
 * not read the stored result.
 */
package com.fennonia;

class DownloadCompleteRunnable implements Runnable {
	final AppUpdaterActivity activity;
	Boolean result;

	DownloadCompleteRunnable(AppUpdaterActivity _activity) {
		activity = _activity;
		result = null;
	}

	public void setResult(Boolean result) {
		this.result = result;
	}

	@Override
	public void run() {
		activity.showState(DownloadState.COMPLETE);
	}
}
