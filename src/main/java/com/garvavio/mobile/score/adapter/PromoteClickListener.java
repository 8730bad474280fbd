/*
 * Click handler for the apply button in the detail row. It sends "clicktg" to the adapter's
 * callback, with no object and an empty value.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

class PromoteClickListener implements View.OnClickListener {
    final QiubaTopicAdapter.BaDetailViewType viewType;

    PromoteClickListener(QiubaTopicAdapter.BaDetailViewType viewType) {
        this.viewType = viewType;
    }

    @Override
    public void onClick(View view) {
        this.viewType.adapter.eventHandler.notifyObject(null, "clicktg", "");
    }
}
