/*
 * Integer constants naming raw resources; each value is a fixed literal that callers get verbatim.
 */
package com.fennonia;

/**
 * Raw resource ids.
 */
public final class GameResourceIds {
	public static final int gtm_analytics = 2131099665;

	public static final int challenge = 2131099650;
	public static final int click = 2131099651;
	public static final int click1 = 2131099652;
	public static final int player_update = 2131099668;
	public static final int win = 2131099670;
}
