/*
 * Loads the rules page into the same web view, building the address from the current mobile base
 * URL plus /v/rule.aspx.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;

import com.garvavio.mobile.score.constants.ServerConfig;

class WebViewRuleClickListener implements View.OnClickListener {
    final WebViewActivity activity;
    WebViewRuleClickListener(WebViewActivity act) { activity = act; }
    @Override
    public void onClick(View view) {
        activity.webView.loadUrl(ServerConfig.getMobileUrl() + "/v/rule.aspx");
    }
}
