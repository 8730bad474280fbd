package com.garvavio.mobile.score.common;

import android.content.DialogInterface;
import android.widget.EditText;

import com.garvavio.mobile.score.matchdata.ApiClient;

class CaptchaConfirmListener implements DialogInterface.OnClickListener {

    final BaseActivity activity;
    final EditText codeInput;
    final int type;
    final String account;

    CaptchaConfirmListener(BaseActivity activity, EditText codeInput, int type, String account) {
        this.activity = activity;
        this.codeInput = codeInput;
        this.type = type;
        this.account = account;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // An empty code shows a toast and sends nothing.
        if (codeInput.getText().toString().equals("")) {
            activity.showToast("请输入验证码");
        } else {
            dialog.dismiss();
            activity.showLoading();
            // pendingLevel must be set before the request, because the reply handler reads it. Type
            // 2 overrides it to 5. A type other than 1–3 leaves it at 15 with loading shown and no
            // request.
            activity.pendingLevel = 15;
            if (type == 1) {
                // 绑定时的验证码
                new ApiClient().bindCode(activity, codeInput.getText().toString(), account, "");
            } else if (type == 2) {
                activity.pendingLevel = 5;
                new ApiClient().resetCode(activity, codeInput.getText().toString(), account, "");
            } else if (type == 3) {
                // 验证身份时的验证码
                new ApiClient().verifyCode(activity, codeInput.getText().toString(), account, "");
            }
        }
    }

}
