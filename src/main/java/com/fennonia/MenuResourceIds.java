/*
 * Fixed literal int ids that callers use where a menu resource id is expected.
 */
package com.fennonia;

/**
 * Menu resource IDs.
 */
public final class MenuResourceIds {
	public static final int head_to_head = 2131623936;

	public static final int menu_activity_video_ad_more_games = 2131623937;
	public static final int menu_forgot_password = 2131623938;
}
