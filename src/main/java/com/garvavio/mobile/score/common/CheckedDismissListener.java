package com.garvavio.mobile.score.common;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckedTextView;

import com.garvavio.mobile.score.app.ScoreApplication;

class CheckedDismissListener implements View.OnClickListener {

    final BaseActivity activity;
    final CheckedTextView checkBox;
    final Dialog dialog;

    CheckedDismissListener(BaseActivity activity, CheckedTextView checkBox, Dialog dialog) {
        this.activity = activity;
        this.checkBox = checkBox;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // For client type 3 the checkbox state is not stored. The exit and the dismiss happen
        // for every client type.
        if (ScoreApplication.clientType != 3) {
            ClientSettings.setExitNotifyCheck(null, checkBox.isChecked());
            ClientSettings.setExitNotifyScore(null, checkBox.isChecked());

        }
        activity.restartMainActivity();
        dialog.dismiss();
    }
}
