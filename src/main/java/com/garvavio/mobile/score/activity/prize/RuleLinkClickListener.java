/*
 * Opens a fixed URL in the in-app web view screen when a notice link is tapped, using the notice
 * scroller's activity as the context.
 */
package com.garvavio.mobile.score.activity.prize;

import android.view.View;
import android.view.View.OnClickListener;

import com.garvavio.mobile.score.activity.main.WebViewActivity;

class RuleLinkClickListener implements OnClickListener {
    final PrizeMatchMainActivity.NoticeScroller scroller;
    final String url;

    RuleLinkClickListener(PrizeMatchMainActivity.NoticeScroller scroller, String url) {
        this.scroller = scroller;
        this.url = url;

    }

    @Override
    public void onClick(View v) {
        WebViewActivity.open(scroller.activity, url, false);
    }
}
