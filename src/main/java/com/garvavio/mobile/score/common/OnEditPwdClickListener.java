/*
 * Handles the confirm button of UnionLoginCallback's password-change prompt. It opens
 * EditPwdActivity and then, like the cancel button, calls onShareCancel on the activity's share
 * callback when one is set.
 */
package com.garvavio.mobile.score.common;

import android.content.DialogInterface;

import com.garvavio.mobile.score.activity.guess.EditPwdActivity;

class OnEditPwdClickListener implements DialogInterface.OnClickListener {
    final UnionLoginCallback parent;

    OnEditPwdClickListener(UnionLoginCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 转到修改密码
        parent.activity.openActivity(EditPwdActivity.class);
        if (parent.activity.shareCallback != null) {
            parent.activity.shareCallback.onShareCancel();
        }
    }

}
