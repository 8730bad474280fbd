/*
 * Handles a tap anywhere on a hot-topic row by passing the DetailRow, the action
 * "View_Topic_Detail" and the row's topicId to the HotTopicAdapter's ObjectCallback.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.DetailRow;

class TopicDetailClickListener implements View.OnClickListener {
    final HotTopicAdapter adapter;
    final DetailRow item;

    TopicDetailClickListener(HotTopicAdapter adapter, DetailRow item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.notifyObject(item, "View_Topic_Detail", item.topicId);
    }
}
