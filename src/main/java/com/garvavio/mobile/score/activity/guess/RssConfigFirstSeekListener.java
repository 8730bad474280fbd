/*
 * Copies the first seek bar's progress into activity.startHour and calls refreshViews, both while
 * the bar moves and when a drag ends. Starting a drag does nothing.
 */
package com.garvavio.mobile.score.activity.guess;

import android.widget.SeekBar;

/**
 * First seekbar change listener - sets start hour
 */
class RssConfigFirstSeekListener implements SeekBar.OnSeekBarChangeListener {
    final RssConfigActivity activity;

    RssConfigFirstSeekListener(RssConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.startHour = seekBar.getProgress();
        activity.refreshViews();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress read from the bar equals the progress argument, so changes made in code, with
        // fromUser false, also update startHour.
        activity.startHour = seekBar.getProgress();
        activity.refreshViews();
    }
}
