package com.fennonia.coincrusher.game.settings;

/**
 * soundEnabled follows the "sound_preference" setting (MainGame reads it). stopped ends the
 * running coin animations when the round ends.
 */
public class GameSettings {
	public static boolean soundEnabled = true;
	public static volatile boolean stopped = false;
}
