/*
 * BaseListActivity's lifecycle flag, set in its onResume and onPause.
 */
package com.fennonia;

public enum ListActivityState {
	PAUSED, RESUMED
}
