/*
 * Handles the web view's back button: on the H5 recommendation page type it steps back in the
 * history, and any other page type just closes the activity.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;

import com.garvavio.mobile.score.model.DiscoveryItemType;

class WebViewBackClickListener implements View.OnClickListener {
    final WebViewActivity activity;
    WebViewBackClickListener(WebViewActivity act) { activity = act; }
    @Override
    public void onClick(View view) {
        if (activity.pageType == DiscoveryItemType.发现_H5推荐.getCode()) {
            boolean onIndexPage = activity.webView.getUrl() != null && activity.webView.getUrl().toLowerCase().contains("/v/index.aspx");
            // The screen also closes when the URL, lowercased, contains /v/index.aspx, or when
            // there is no history to go back to.
            if (onIndexPage || !activity.webView.canGoBack()) {
                activity.finish();
                return;
            }
            activity.webView.goBack();
            return;
        }
        activity.finish();
    }
}
