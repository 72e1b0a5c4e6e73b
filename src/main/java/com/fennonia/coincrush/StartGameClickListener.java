package com.fennonia.coincrush;

import android.view.View;

/**
 * Starts a game through startGame, the same as SecondStartGameClickListener.
 */
class StartGameClickListener implements View.OnClickListener {

    private final HeadToHeadGameActivity activity;
    StartGameClickListener(HeadToHeadGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startGame();
    }
}
