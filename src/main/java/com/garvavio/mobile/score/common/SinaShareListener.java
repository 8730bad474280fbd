/*
 * Click handler that shares to SHARE_MEDIA.SINA through ShareAction and reports the outcome to the
 * activity's shareListener.
 */
package com.garvavio.mobile.score.common;

import android.view.View;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

class SinaShareListener implements View.OnClickListener
{

    final BaseActivity activity;
    final UMImage image;
    final String summary;
    final String title;
    final String url;

    SinaShareListener(BaseActivity baseactivity, String title, String summary, String url, UMImage umimage)
    {
        activity = baseactivity;
        this.title = title;
        this.summary = summary;
        this.url = url;
        image = umimage;
    }

    public void onClick(View view)
    {
        // Any open share popup is closed first. No separate title or target url is set: title,
        // summary and url go into one text, with a separator character after the title and after
        // the summary.
        activity.dismissShareDialogIfShowing();
        (new ShareAction(activity)).setPlatform(SHARE_MEDIA.SINA).setCallback(((BaseActivity) (activity)).shareListener).withText((new StringBuilder()).append(title).append("\u3002").append(summary).append("\u3002").append(url).toString()).withMedia(image).share();
    }
}
