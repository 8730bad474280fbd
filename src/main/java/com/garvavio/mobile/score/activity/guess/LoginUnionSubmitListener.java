/*
 * Reads the username and password typed into LoginUnionActivity and passes each through
 * CommonUtils.rsaDecrypt. It sends them in a CachedTextNetworkTask together with the activity's
 * platform and unionId and this device's UUID. The activity's isBind field picks the request: a
 * "bind" post to the login URL, or a "create" post to the register-step-3 URL once the activity's
 * own format checks pass.
 */
package com.garvavio.mobile.score.activity.guess;

import android.view.View;

import com.garvavio.mobile.score.common.CachedTextNetworkTask;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.DeviceId;
import com.garvavio.mobile.score.network.ApiUrls;

import java.util.UUID;

/**
 * Submit button listener for Union login activity - validates inputs, transforms the credentials and sends a create or bind request
 */
class LoginUnionSubmitListener implements View.OnClickListener {
    final LoginUnionActivity activity;

    LoginUnionSubmitListener(LoginUnionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        String username = activity.usernameEdit.getText().toString();
        String password = activity.passwordEdit.getText().toString();
        DeviceId deviceId = new DeviceId(activity);
        UUID uuid = deviceId.getDeviceUuid();

        // Empty fields stop here with a toast, before the loading indicator appears. A field
        // holding only spaces is not equal to "" and goes on.
        if (username.equals("") || password.equals("")) {
            activity.showToast("请输入用户名和密码");
            return;
        }
        activity.showLoading();
        // isBind为1是绑定，其它是创建
        var _username = CommonUtils.rsaDecrypt(activity, username);
        var _password = CommonUtils.rsaDecrypt(activity, password);
        // isBind is compared with equals, so it must be non-null. Only the exact string "1"
        // chooses binding; any other value, such as "0" or "", takes the create path.
        if (activity.isBind.equals("1")) {
            var postData = ApiUrls.buildBindParams(activity.platform, activity.unionId, activity.isBind,
                uuid.toString(), _username, _password);
            var uri = ApiUrls.getLoginUrl();
            var task = new CachedTextNetworkTask(activity, 0, "bind", "", uri, postData, null);
            task.execute();
        } else {
            // Format checks run only on the create path. Binding sends the credentials without
            // them.
            // A refused format closes the progress shown above.
            if (!activity.isUsernameFormatValid() || !activity.isPasswordFormatValid()) {
                activity.onPageClose();
                return;
            }
            var postData = ApiUrls.buildLoginParams(activity.platform, activity.unionId,
                uuid.toString(), _username, _password);
            var uri = ApiUrls.getRegisterStep3Url();
            var task = new CachedTextNetworkTask(activity, 0, "create", "", uri, postData, null);
            task.execute();

        }
    }
}
