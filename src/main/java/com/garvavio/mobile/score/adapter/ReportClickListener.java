package com.garvavio.mobile.score.adapter;

import android.view.View;

/**
 * Header label tap: sends "clickjiubao" with a null item and an empty value.
 */
class ReportClickListener implements View.OnClickListener {
    final QiubaTopicAdapter.BaDetailViewType viewType;

    ReportClickListener(QiubaTopicAdapter.BaDetailViewType viewType) {
        this.viewType = viewType;
    }

    @Override
    public void onClick(View view) {
        this.viewType.adapter.eventHandler.notifyObject(null, "clickjiubao", "");
    }
}
