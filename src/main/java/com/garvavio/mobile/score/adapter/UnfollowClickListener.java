/*
 * Adapter-held twin of DetailUnfollowClickListener, sending the bound DetailGroup to
 * TopicReplyAdapter's listener under "unfollow".
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.DetailGroup;

class UnfollowClickListener implements View.OnClickListener {
    final TopicReplyAdapter outer;
    final DetailGroup item;

    UnfollowClickListener( TopicReplyAdapter topicReplyAdapter, DetailGroup detailGroup ) {
        outer = topicReplyAdapter;
        item = detailGroup;
    }

    @Override
    public void onClick(View v) {
        // The extra argument is left empty, as it is for "follow".
        outer.listener.notifyObject(item, "unfollow", "");
    }
}
