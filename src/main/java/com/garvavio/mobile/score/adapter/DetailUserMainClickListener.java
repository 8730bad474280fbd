/*
 * Routes a click to the adapter's listener, reached through the item delegate, as a
 * "viewuser_main" action for the bound DetailGroup.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.DetailGroup;

class DetailUserMainClickListener implements View.OnClickListener {
    final TopicReplyAdapter.MainItemDelegate holder;
    final DetailGroup item;

    DetailUserMainClickListener( TopicReplyAdapter.MainItemDelegate mainItemDelegate, DetailGroup detailGroup ) {
        holder = mainItemDelegate;
        item = detailGroup;
    }

    @Override
    public void onClick(View v) {
        // The user id read from the group is the extra argument, so the receiver gets the id
        // directly as well as the whole group.
        holder.adapter.listener.notifyObject(item, "viewuser_main", item.getUserId());
    }
}
