/*
 * Confirm-button handler for the dialog shown by SaveInfoClickListener. It reads the real name and
 * ID number through that listener's activity, passes both through CommonUtils.rsaDecrypt, shows
 * loading, and calls saveIdInfo on a new ApiClient.
 */
package com.garvavio.mobile.score.activity.guess;

import android.content.DialogInterface;

import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.matchdata.ApiClient;

class SaveConfirmListener implements DialogInterface.OnClickListener {
    final SaveInfoClickListener parentListener;

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // The inputs are read at click time, so the saved values are the ones on screen when the
        // user confirms.
        String temp1 = this.parentListener.activity.realNameInput.getText().toString();
        String temp2 = this.parentListener.activity.idNumberInput.getText().toString();
        String temp3 = CommonUtils.rsaDecrypt(this.parentListener.activity, temp1);
        String temp4 = CommonUtils.rsaDecrypt(this.parentListener.activity, temp2);
        this.parentListener.activity.showLoading();
        // A fresh ApiClient is made on every click; none is kept between clicks.
        new ApiClient().saveIdInfo(this.parentListener.activity, temp3, temp4);
    }

    SaveConfirmListener(SaveInfoClickListener saveInfoClickListener) {
        this.parentListener = saveInfoClickListener;
    }
}
