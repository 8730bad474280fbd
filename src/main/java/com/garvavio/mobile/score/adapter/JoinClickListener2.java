/*
 * Adapter-held variant of DetailJoinClickListener: a click sends the bound DetailGroup to
 * TopicReplyAdapter's listener as "join".
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.DetailGroup;

class JoinClickListener2 implements View.OnClickListener {
    final TopicReplyAdapter outer;
    final DetailGroup item;

    JoinClickListener2( TopicReplyAdapter topicReplyAdapter, DetailGroup detailGroup ) {
        outer = topicReplyAdapter;
        item = detailGroup;
    }

    @Override
    public void onClick(View v) {
        // The qiuba id is read when the click happens and passed as the extra argument.
        outer.listener.notifyObject(item, "join", item.getQiubaId());
    }
}
