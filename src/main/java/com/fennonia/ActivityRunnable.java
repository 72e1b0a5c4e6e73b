/*
 * Base for callbacks bound to a MainMenuActivity and invoked via run().
 */
package com.fennonia;

abstract class ActivityRunnable {
	
	final MainMenuActivity activity;

	ActivityRunnable(MainMenuActivity activity) {
		this.activity = activity;
	}

	public abstract void run();

}
