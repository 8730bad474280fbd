/*
 * Reports a click to TopicReplyAdapter's listener as "viewuser_reply", passing the bound
 * DetailGroup and its user id.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.DetailGroup;

class ReplyUserClickListener2 implements View.OnClickListener {
    final TopicReplyAdapter outer;
    final DetailGroup item;

    ReplyUserClickListener2( TopicReplyAdapter topicReplyAdapter, DetailGroup detailGroup ) {
        outer = topicReplyAdapter;
        item = detailGroup;
    }

    @Override
    public void onClick(View v) {
        // Mirrors UserMainClickListener but uses a separate action key, so the two sources arrive
        // under different keys.
        outer.listener.notifyObject(item, "viewuser_reply", item.getUserId());
    }
}
