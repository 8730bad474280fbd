/*
 * Click handler that shares text, title, image and target url to SHARE_MEDIA.QQ through
 * ShareAction. The constructor takes text before title, unlike WeixinShareListener, so swapped
 * arguments would land in the wrong fields.
 */
package com.garvavio.mobile.score.common;

import android.view.View;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

class QQShareListener implements View.OnClickListener
{

    final BaseActivity activity;
    final UMImage image;
    final String text;
    final String title;
    final String url;

    /**
     * Argument order is text, title, image, url.
     */
    QQShareListener(BaseActivity baseactivity, String text, String title, UMImage umimage, String url)
    {
        activity = baseactivity;
        this.text = text;
        this.title = title;
        image = umimage;
        this.url = url;
    }

    public void onClick(View view)
    {
        // An open share popup is closed before sharing. The outcome goes to the activity's shareListener.
        activity.dismissShareDialogIfShowing();
        (new ShareAction(activity)).setPlatform(SHARE_MEDIA.QQ).setCallback(((BaseActivity) (activity)).shareListener).withText(text).withTitle(title).withMedia(image).withTargetUrl(url).share();
    }
}
