/*
 * Handles a tap on a hot-topic row's user name by passing the DetailRow, the action
 * "View_User_Detail" and the row's userId to the HotTopicAdapter's ObjectCallback.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.DetailRow;

class UserDetailClickListener implements View.OnClickListener {
    final HotTopicAdapter adapter;
    final DetailRow item;

    UserDetailClickListener(HotTopicAdapter adapter, DetailRow item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.notifyObject(item, "View_User_Detail", item.userId);
    }
}
