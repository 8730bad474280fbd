/*
 * Click handler for the join button in the detail row. It sends a "clickjoin" event to the
 * adapter's callback, with no object and an empty value.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

class JoinClickListener implements View.OnClickListener {
    final QiubaTopicAdapter.BaDetailViewType viewType;

    JoinClickListener(QiubaTopicAdapter.BaDetailViewType viewType) {
        this.viewType = viewType;
    }

    @Override
    public void onClick(View view) {
        this.viewType.adapter.eventHandler.notifyObject(null, "clickjoin", "");
    }
}
