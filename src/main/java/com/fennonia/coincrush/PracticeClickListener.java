/*
 * Starts a practice game on click, but only once canStart is set and no join is in progress. The
 * overlay and practice mode are set before onGameSetup runs.
 */
package com.fennonia.coincrush;

import android.view.View;

class PracticeClickListener implements View.OnClickListener {

    private final HeadToHeadGameActivity activity;
    PracticeClickListener(HeadToHeadGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if(activity.canStart && !activity.joinRequested) {
            activity.loadingOverlay.setBusy(Boolean.valueOf(true));
            activity.practiceMode = true;
            activity.onGameSetup();
        }
    }
}
