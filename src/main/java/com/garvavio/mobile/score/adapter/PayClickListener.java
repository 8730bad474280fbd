/*
 * Adapter-held twin of DetailPayClickListener, reporting a click on the bound DetailGroup as a
 * "pay" action.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.DetailGroup;

class PayClickListener implements View.OnClickListener {
    final TopicReplyAdapter outer;
    final DetailGroup item;

    PayClickListener( TopicReplyAdapter topicReplyAdapter, DetailGroup detailGroup ) {
        outer = topicReplyAdapter;
        item = detailGroup;
    }

    @Override
    public void onClick(View v) {
        // The topic id becomes the extra argument and is read fresh from the item on each click.
        outer.listener.notifyObject(item, "pay", item.getTopicId());
    }
}
