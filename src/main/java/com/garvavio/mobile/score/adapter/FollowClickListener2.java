/*
 * Sends the same "follow" notification as DetailFollowClickListener, but holds the
 * TopicReplyAdapter directly instead of going through an item delegate.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.DetailGroup;

class FollowClickListener2 implements View.OnClickListener {
    final TopicReplyAdapter outer;
    final DetailGroup item;

    FollowClickListener2( TopicReplyAdapter topicReplyAdapter, DetailGroup detailGroup ) {
        outer = topicReplyAdapter;
        item = detailGroup;
    }

    @Override
    public void onClick(View v) {
        // The listener field is read on each click, so it must be set on the adapter before the
        // user can tap.
        outer.listener.notifyObject(item, "follow", "");
    }
}
