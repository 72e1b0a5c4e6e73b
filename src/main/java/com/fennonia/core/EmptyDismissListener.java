/*
 * Dismiss listener that does nothing; it is set on the tournament results dialog.
 */
package com.fennonia.core;

import android.content.DialogInterface;

final class EmptyDismissListener implements DialogInterface.OnDismissListener {
	EmptyDismissListener() {}

	@Override
	public void onDismiss(DialogInterface dialog) {
	}
}
