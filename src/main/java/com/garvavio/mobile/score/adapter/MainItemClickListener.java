/*
 * Adapter-held twin of DetailMainItemClickListener: a click sends the bound DetailGroup to
 * TopicReplyAdapter's listener under "mainitem".
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.DetailGroup;

class MainItemClickListener implements View.OnClickListener {
    final TopicReplyAdapter outer;
    final DetailGroup item;

    MainItemClickListener( TopicReplyAdapter topicReplyAdapter, DetailGroup detailGroup ) {

        outer = topicReplyAdapter;
        item = detailGroup;
    }

    @Override
    public void onClick(View v) {
        // An empty extra argument is passed, so only the group reference identifies the row.
        outer.listener.notifyObject(item, "mainitem", "");
    }
}
