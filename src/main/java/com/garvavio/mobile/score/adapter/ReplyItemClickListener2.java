/*
 * Reports a click to TopicReplyAdapter's listener for the bound DetailGroup under the action
 * "replyitem", with the fixed extra argument "reply".
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.DetailGroup;

class ReplyItemClickListener2 implements View.OnClickListener {
    final TopicReplyAdapter outer;
    final DetailGroup item;

    ReplyItemClickListener2( TopicReplyAdapter topicReplyAdapter, DetailGroup detailGroup ) {
        outer = topicReplyAdapter;
        item = detailGroup;
    }

    @Override
    public void onClick(View v) {
        // Unlike the other listeners, this one sends a constant string as the extra argument, not
        // a field of the item.
        outer.listener.notifyObject(item, "replyitem", "reply");
    }
}
