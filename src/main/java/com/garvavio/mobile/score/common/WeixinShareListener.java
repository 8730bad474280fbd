/*
 * Click handler that shares title, text, image and target url to SHARE_MEDIA.WEIXIN through
 * ShareAction.
 */
package com.garvavio.mobile.score.common;

import android.view.View;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

class WeixinShareListener implements View.OnClickListener
{

    final BaseActivity activity;
    final UMImage image;
    final String text;
    final String title;
    final String url;

    /**
     * The constructor takes title before text, the reverse of QQShareListener, so callers must
     * keep the two apart.
     */
    WeixinShareListener(BaseActivity baseactivity, String title, String text, UMImage umimage, String url)
    {
        activity = baseactivity;
        this.title = title;
        this.text = text;
        image = umimage;
        this.url = url;
    }

    public void onClick(View view)
    {
        // An open share popup is closed before the share starts. The result is reported through the activity's
        // shareListener.
        activity.dismissShareDialogIfShowing();
        (new ShareAction(activity)).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(((BaseActivity) (activity)).shareListener).withTitle(title).withText(text).withMedia(image).withTargetUrl(url).share();
    }
}
