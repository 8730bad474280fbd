/*
 * Adapter-held twin of DetailUserMainClickListener: a click sends the bound DetailGroup and its
 * user id to TopicReplyAdapter's listener as "viewuser_main".
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.DetailGroup;

class UserMainClickListener implements View.OnClickListener {
    final TopicReplyAdapter outer;
    final DetailGroup item;

    UserMainClickListener( TopicReplyAdapter topicReplyAdapter, DetailGroup detailGroup ) {
        outer = topicReplyAdapter;
        item = detailGroup;
    }

    @Override
    public void onClick(View v) {
        // The user id is read from the item at click time.
        outer.listener.notifyObject(item, "viewuser_main", item.getUserId());
    }
}
