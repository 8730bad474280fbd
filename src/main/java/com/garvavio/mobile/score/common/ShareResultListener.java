/*
 * Share callback that reports each outcome (cancel, error or success) as one fixed message through
 * the activity's showMessage. Neither the platform nor the error's Throwable reaches the user.
 */
package com.garvavio.mobile.score.common;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareResultListener
    implements UMShareListener
{

    final BaseActivity activity;

    ShareResultListener(BaseActivity baseactivity)
    {
        activity = baseactivity;
    }

    public void onCancel(SHARE_MEDIA share_media)
    {
        activity.showMessage("\u53D6\u6D88\u5206\u4EAB");
    }

    public void onError(SHARE_MEDIA share_media, Throwable throwable)
    {
        activity.showMessage("\u5206\u4EAB\u5931\u8D25");
    }

    public void onResult(SHARE_MEDIA share_media)
    {
        activity.showMessage("\u5206\u4EAB\u6210\u529F");
    }
}
