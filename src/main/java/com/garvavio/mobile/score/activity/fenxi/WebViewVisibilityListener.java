package com.garvavio.mobile.score.activity.fenxi;

import com.garvavio.mobile.score.widget.MatchProgressWebView;

class WebViewVisibilityListener implements MatchProgressWebView.InterceptListener {
    final FenxiAdapter2.MatchProgressItem holder;

    WebViewVisibilityListener(FenxiAdapter2.MatchProgressItem holder) {
        this.holder = holder;
    }

    @Override
    public void onIntercept(boolean intercept) {
        // Passes the web view's intercept flag to the owner's setter.
        holder.owner.setExpanded(intercept);
    }
}
