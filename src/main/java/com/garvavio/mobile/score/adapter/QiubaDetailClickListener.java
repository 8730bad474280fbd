/*
 * Handles a tap on a hot-topic row's qiuba name by passing the DetailRow, the action
 * "View_Qiuba_Detail" and the row's qiubaId to the HotTopicAdapter's ObjectCallback.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.DetailRow;

class QiubaDetailClickListener implements View.OnClickListener {
    final HotTopicAdapter adapter;
    final DetailRow item;

    QiubaDetailClickListener(HotTopicAdapter adapter, DetailRow item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.notifyObject(item, "View_Qiuba_Detail", item.qiubaId);
    }
}
