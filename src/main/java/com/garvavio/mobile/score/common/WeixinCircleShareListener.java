/*
 * Click handler that shares to SHARE_MEDIA.WEIXIN_CIRCLE through ShareAction and reports the
 * outcome to the activity's shareListener.
 */
package com.garvavio.mobile.score.common;

import android.view.View;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

class WeixinCircleShareListener implements View.OnClickListener
{

    final BaseActivity activity;
    final UMImage image;
    final String summary;
    final String title;
    final String url;

    /**
     * Arguments come as title, summary, url, image, the same order as SinaShareListener.
     */
    WeixinCircleShareListener(BaseActivity baseactivity, String title, String summary, String url, UMImage umimage)
    {
        activity = baseactivity;
        this.title = title;
        this.summary = summary;
        this.url = url;
        image = umimage;
    }

    /**
     * The same joined string is set as both text and title. url goes in as the target url rather
     * than into the text as on SINA.
     */
    public void onClick(View view)
    {
        // An open share popup is closed first. Title and summary are joined, each followed by the separator
        // character.
        activity.dismissShareDialogIfShowing();
        (new ShareAction(activity)).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(((BaseActivity) (activity)).shareListener).withText((new StringBuilder()).append(title).append("\u3002").append(summary).append("\u3002").toString()).withTitle((new StringBuilder()).append(title).append("\u3002").append(summary).append("\u3002").toString()).withTargetUrl(url).withMedia(image).share();
    }
}
