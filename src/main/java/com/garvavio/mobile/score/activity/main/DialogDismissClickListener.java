/*
 * Dismisses the dialog given at construction when a click arrives, so any view can be wired up as
 * that dialog's close control.
 */
package com.garvavio.mobile.score.activity.main;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final Score_MainActivity activity;
    final Dialog dialog;
    DialogDismissClickListener(Score_MainActivity act, Dialog d) {
        activity = act; dialog = d;
    }
    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
