package com.fennonia.coincrusher.game;

/**
 * Round counters. matchCount is the score: one per matched coin removed. level is 1-based and
 * indexes levelGoals.
 */
public class GameStats {
	public static int matchCount = 0;
	public static int progress = 0;
	public static int level = 1;
	public static int[] levelGoals;
	public static int counter = 0;
	public static int counterLimit = 0;
}
