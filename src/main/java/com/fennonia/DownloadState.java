/*
 * Updater screens; the WebView client sets PROGRESS and the completion runnable sets COMPLETE.
 */
package com.fennonia;

enum DownloadState {
	PROMPT_FOR_DOWNLOAD, PROGRESS, COMPLETE
}
