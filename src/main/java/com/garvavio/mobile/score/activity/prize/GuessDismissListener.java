/*
 * Clears the selected bet option in the guessing screen whenever the order dialog is dismissed, so
 * no option stays highlighted.
 */
package com.garvavio.mobile.score.activity.prize;

import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;

class GuessDismissListener implements OnDismissListener {
    final GuessPlayingActivity activity;

    GuessDismissListener(GuessPlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.clearSelection();
    }
}
