/*
 * Base for deferred work that keeps a MainMenuActivity and runs later.
 */
package com.fennonia;

abstract class ActivityAction {
    final MainMenuActivity activity;

    ActivityAction(MainMenuActivity activity) {
        this.activity = activity;
    }
    public abstract void run();
};
