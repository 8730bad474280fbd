/*
 * Takes authorisation results from the UMeng social SDK and turns a completed QQ, Sina or WeChat
 * authorisation into a login request. For each platform it stores the client name, user id and
 * token on the activity and passes them through CommonUtils.rsaDecrypt. WeChat's token is instead
 * padded with three random characters on each side. It then builds parameters that include the
 * device UUID and runs a CachedTextNetworkTask, whose reply goes to the activity's
 * uploadInfoCallback with request type 1. Errors and cancellations each show a toast; any other
 * platform gets loading with no request.
 */
package com.garvavio.mobile.score.common;

import com.garvavio.mobile.score.network.ApiUrls;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;
import java.util.Map;
import java.util.UUID;

class ShareAuthListener implements UMAuthListener {

    final BaseActivity activity;

    ShareAuthListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        Logger.info("UMAuthListener onComplete " + share_media);
        activity.showLoading();
        // The device UUID is obtained before the platform check and goes into every platform's
        // parameters.
        DeviceId deviceId = new DeviceId(activity);
        UUID uuid = deviceId.getDeviceUuid();
        if (share_media == SHARE_MEDIA.QQ) {
            activity.clientName = "qq_client_android";
            // QQ and WeChat give the user id under "openid", and Sina gives it under "uid".
            activity.userId = map.get("openid");
            activity.token = map.get("access_token");
            // The raw id and token stay on the activity, and only the rsaDecrypt results are put
            // into the request. The transformed id is also the task's fourth argument.
            String enOpenId = CommonUtils.rsaDecrypt(activity, activity.userId);
            String enToken = CommonUtils.rsaDecrypt(activity, activity.token);
            List<org.apache.http.NameValuePair> params = ApiUrls.buildThirdPartyParams(activity.clientName, enOpenId, enToken, uuid.toString());
            String url = ApiUrls.getLoginUrl();
            // Request type 1 is the value that UnionLoginCallback.onUploadInfo needs before it
            // handles status 100 or 112.
            new CachedTextNetworkTask(activity.uploadInfoCallback, 1, "", enOpenId, url, params, null).execute();
        } else if (share_media == SHARE_MEDIA.SINA) {
            activity.clientName = "sina_client_android";
            activity.userId = map.get("uid");
            activity.token = map.get("access_token");
            String enOpenId = CommonUtils.rsaDecrypt(activity, activity.userId);
            String enToken = CommonUtils.rsaDecrypt(activity, activity.token);
            List<org.apache.http.NameValuePair> params = ApiUrls.buildThirdPartyParams(activity.clientName, enOpenId, enToken, uuid.toString());
            String url = ApiUrls.getLoginUrl();
            new CachedTextNetworkTask(activity.uploadInfoCallback, 1, "", enOpenId, url, params, null).execute();
        } else if (share_media == SHARE_MEDIA.WEIXIN) {
            activity.clientName = "weixin_client_android";
            activity.userId = map.get("openid");
            // token 前后各加三位随机字符
            activity.token = CommonUtils.randomString(3) + map.get("access_token")
                    + CommonUtils.randomString(3);
            String enOpenId = CommonUtils.rsaDecrypt(activity, activity.userId);
            // The padded WeChat token is sent without rsaDecrypt. The padded value also stays on
            // the activity, where UnionLoginCallback later saves it after decryptDefault.
            String enToken = activity.token;
            List<org.apache.http.NameValuePair> params = ApiUrls.buildThirdPartyParams(activity.clientName, enOpenId, enToken, uuid.toString());
            String url = ApiUrls.getLoginUrl();
            new CachedTextNetworkTask(activity.uploadInfoCallback, 1, "", enOpenId, url, params, null).execute();
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        activity.showToast("授权失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        activity.showToast("取消授权");
    }
}
