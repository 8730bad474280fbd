/*
 * Copies the second seek bar's progress into activity.spanHours and calls refreshViews on every
 * progress change and when a drag ends. Touching down alone does nothing.
 */
package com.garvavio.mobile.score.activity.guess;

import android.widget.SeekBar;

/**
 * Second seekbar change listener - sets span hours
 */
class RssConfigSecondSeekListener implements SeekBar.OnSeekBarChangeListener {
    final RssConfigActivity activity;

    RssConfigSecondSeekListener(RssConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The fromUser flag is ignored, so progress set in code also rewrites spanHours and
        // refreshes the views.
        activity.spanHours = seekBar.getProgress();
        activity.refreshViews();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.spanHours = seekBar.getProgress();
        activity.refreshViews();
    }
}
