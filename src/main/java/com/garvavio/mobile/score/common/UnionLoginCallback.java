/*
 * Handles the reply to a third-party login request. On status 100 it parses the user with
 * SessionManager.parseUser, which also logs that user in, and saves the client name, user id and
 * token to shared preferences. For request type 1, a parsed user whose live flag is set gets a
 * password-change prompt, and otherwise onShareCancel is called. Status 112 opens a bind-or-create
 * dialog, and any other status goes to the activity's error handler.
 */
package com.garvavio.mobile.score.common;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.callback.UploadInfoCallback;
import com.garvavio.mobile.score.event.SessionManager;
import com.garvavio.mobile.score.model.MatchInfo;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;

class UnionLoginCallback implements UploadInfoCallback {

    final BaseActivity activity;

    UnionLoginCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUploadInfo(String statusCode, String msg, String data, int requestType, String extra, String unionId) {
        activity.onPageClose();
        MatchInfo guessInfo = null;
        // The preferences are written on status 100 whatever the request type, so they are saved
        // even when the type-1 branch below is skipped.
        if (statusCode.equals("100")) {
            guessInfo = SessionManager.parseUser(data);
            Logger.info("unionCallBack uid：" + activity.userId + ", Tools.encrypt(uid): " + CommonUtils.decryptDefault(activity.userId));
            ScoreApplication.putSharedString(activity, "20160402", CommonUtils.decryptDefault(activity.clientName));
            ScoreApplication.putSharedString(activity, "20160405", CommonUtils.decryptDefault(activity.userId));
            ScoreApplication.putSharedString(activity, "20160406", CommonUtils.decryptDefault(activity.token));
        }
        if (requestType == 1) {
            if (statusCode.equals("100")) {
                if (guessInfo != null && guessInfo.isLive()) {
                    //dialog to change password
                    CommonUtils.showConfirmCancelDialog(activity, "登录环境与上次不同，建议修改密码",
                            new OnEditPwdClickListener(this),
                            new OnCancelClickListener(this), true);
                } else {
                    if (activity.shareCallback != null) {
                        activity.shareCallback.onShareCancel();
                    }
                }
            } else if (statusCode.equals("112")) {
                // 第三方账号未绑定 选择绑定或重新创建
                View view = LayoutInflater.from(activity)
                        .inflate(R.layout.popwin_regist_type, null);
                TextView tv_bind = (TextView) view.findViewById(R.id.tv_bind);
                TextView tv_create = (TextView) view.findViewById(R.id.tv_create);
                // The dialog is handed to both option listeners, so each one can dismiss it before
                // starting LoginUnionActivity.
                Dialog dialog = new SimpleDialogBuilder(activity)
                        .setCustomView(view).setShowTitle(false)
                        .setCancelableOnTouchOutside(true).create();
                dialog.show();

                tv_bind.setOnClickListener(new OnBindClickListener(this, dialog, unionId));
                tv_create.setOnClickListener(new OnCreateClickListener(this, dialog, unionId));
            } else {
                // For request type 1, any status other than 100 or 112 reaches handleError with
                // its message. Other request types get no handling beyond the status-100 storage.
                activity.handleError(statusCode, msg);
            }
        }
    }
}
