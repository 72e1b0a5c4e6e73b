/*
 * Starts a game through the activity's startGame, the same call that StartGameClickListener makes.
 */
package com.fennonia.coincrush;

import android.view.View;

class SecondStartGameClickListener implements View.OnClickListener {

    private final HeadToHeadGameActivity activity;
    SecondStartGameClickListener(HeadToHeadGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startGame();
    }
}
