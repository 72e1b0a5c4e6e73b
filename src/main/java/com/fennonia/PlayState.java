/*
 * Two play states, paused or resumed, with no other values.
 */
package com.fennonia;

enum PlayState {
	PAUSED,
	RESUMED
}
