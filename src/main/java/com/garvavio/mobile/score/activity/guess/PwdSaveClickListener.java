/*
 * Save-button handler for EditPwdActivity. It runs four checks in order, passes the old and new
 * passwords through CommonUtils.rsaDecrypt, shows loading, and calls guessApi.changePassword.
 */
package com.garvavio.mobile.score.activity.guess;

import android.view.View;

import com.garvavio.mobile.score.common.CommonUtils;

class PwdSaveClickListener implements View.OnClickListener {
    final EditPwdActivity activity;

    public void onClick(View view) {
        // Focus moves to the submit button first, away from the password inputs.
        activity.submitButton.setFocusable(true);
        activity.submitButton.setFocusableInTouchMode(true);
        activity.submitButton.requestFocus();
        // The checks are nested, so each runs only when the one before it passed: old filled, then
        // new valid, then confirmation matching, then new different from old.
        if (activity.isFilled(activity.oldPwdInput)) {
            if (activity.isNewPwdValid()) {
                if (activity.isConfirmMatching()) {
                    if (activity.isNewDifferentFromOld()) {
                        String temp0 = activity.oldPwdInput.getText().toString();
                        String temp1 = activity.newPwdInput.getText().toString();
                        String temp2 = CommonUtils.rsaDecrypt(activity, temp0);
                        String temp3 = CommonUtils.rsaDecrypt(activity, temp1);
                        activity.showLoading();
                        activity.guessApi.changePassword(activity, temp2, temp3);
                    }
                }
            }
        }
    }

    PwdSaveClickListener(EditPwdActivity editPwdActivity) {
        this.activity = editPwdActivity;
    }
}
