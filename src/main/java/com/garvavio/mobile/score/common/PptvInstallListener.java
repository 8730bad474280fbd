/*
 * Dialog button handler that closes the dialog and passes the name and download link to the
 * activity's onResult.
 */
package com.garvavio.mobile.score.common;

import android.content.DialogInterface;

import com.garvavio.mobile.score.constants.AppConstants;

/**
 * 未安装第一体育时，确定后下载其安装包。
 */
class PptvInstallListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    PptvInstallListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is closed before the activity is called.
        dialog.dismiss();
        activity.onResult("第一体育", "", AppConstants.DIYITIYU_APK_URL);
    }
}
