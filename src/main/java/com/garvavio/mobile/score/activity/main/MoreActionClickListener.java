/*
 * Passes a click on to the More activity's exit dialog; the dialog's content and buttons are built
 * inside that activity method.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;

class MoreActionClickListener implements View.OnClickListener {
    final MoreActivity activity;
    MoreActionClickListener(MoreActivity act) { activity = act; }
    @Override
    public void onClick(View view) {
        activity.showExitDialog();
    }
}
