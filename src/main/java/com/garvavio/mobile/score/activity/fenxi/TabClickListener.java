/*
 * Records which Wq_FenXi tab was clicked, then has the activity reselect tabs, hide content, show
 * loading and request data.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.view.View;

class TabClickListener implements View.OnClickListener {

    final Wq_FenXi activity;
    final int tabId;

    TabClickListener(Wq_FenXi activity, int tabId) {
        this.activity = activity;
        this.tabId = tabId;
    }

    @Override
    public void onClick(View v) {
        // Content is hidden and loading shown before the new tab is requested.
        activity.selectedTabId = tabId;
        activity.updateTabSelection();
        activity.hideContents();
        activity.showLoadingText();
        activity.requestData();
    }
}
