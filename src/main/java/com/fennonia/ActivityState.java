/*
 * Lifecycle flag that BaseActivity sets in onResume and onPause.
 */
package com.fennonia;

public enum ActivityState {
	PAUSED, RESUMED
}
