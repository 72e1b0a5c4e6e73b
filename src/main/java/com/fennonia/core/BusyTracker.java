/*
 * Tracks a busy flag with a grace period: after setBusy(false) records the idle time, isBusy still
 * reports true for 1.5 seconds.
 */
package com.fennonia.core;

import android.util.Log;

import java.util.Date;

public class BusyTracker {
    private Date idleSince = null;
    private Boolean busy = false;

    public void setBusy(Boolean state) {
        Log.i("game_busy", state.toString());
        busy = state;
        if (!state) {
            idleSince = new Date();
        }
    }

    public Boolean isBusy() {
        if (busy) {
            return true;
        }

        if (idleSince == null) {
            return false;
        }

        // still treated as busy for 1.5 s after going idle
        long nowMs = new Date().getTime();
        // For example, going idle at 10,000 ms and checking at 11,200 ms gives 1,200 < 1500, so
        // still busy; at 11,600 ms it returns false.
        return (nowMs - idleSince.getTime()) < 1500;
    }
}
