/*
 * Confirms the exit dialog: unless clientType is 3, the checkbox state is saved to both exit
 * notification settings, then the app exits and the dialog is dismissed.
 */
package com.garvavio.mobile.score.activity.main;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckedTextView;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.ClientSettings;

class ScoreSettingConfirmClickListener implements View.OnClickListener {
    final Score_MainActivity activity;
    final CheckedTextView view;
    final Dialog dialog;
    ScoreSettingConfirmClickListener(Score_MainActivity act, CheckedTextView v, Dialog d) {
        activity = act; view = v; dialog = d;
    }
    @Override
    public void onClick(View view2) {
        if (ScoreApplication.clientType != 3) {
            // The same checkbox value is written to both settings.
            ClientSettings.setExitNotifyCheck(null, view.isChecked());
            ClientSettings.setExitNotifyScore(null, view.isChecked());
        }
        activity.exitApp();
        dialog.dismiss();
    }
}
