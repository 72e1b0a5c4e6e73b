/*
 * Whether the game activity is in the foreground; onResume and onPause set it.
 */
package com.fennonia.coincrush;

enum GameState {
	PAUSED, RESUMED
}
