package com.garvavio.mobile.score.common;

import android.content.DialogInterface;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.matchdata.ApiClient;

class ModeSwitchClickListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;
    final String content;

    ModeSwitchClickListener(BaseActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    /**
     * pendingLevel is set before the request starts. listMode 1 maps to 29 (Zq), 2 to 9 (Lq) and 3
     * to 19 (Wq). Other values send nothing after the loading indicator shows.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.showLoading();
        if (ScoreApplication.listMode == 1) {
            activity.pendingLevel = 29;
            new ApiClient().switchZqMode(activity, content);
        } else if (ScoreApplication.listMode == 2) {
            activity.pendingLevel = 9;
            new ApiClient().switchLqMode(activity, content);
        } else if (ScoreApplication.listMode == 3) {
            activity.pendingLevel = 19;
            new ApiClient().switchWqMode(activity, content);
        }
    }
}
