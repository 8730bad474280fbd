/*
 * Adapter-held twin of DetailPrizeClickListener: a click reports the bound DetailGroup to
 * TopicReplyAdapter's listener as "showprize".
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.DetailGroup;

class ShowPrizeClickListener implements View.OnClickListener {
    final TopicReplyAdapter outer;
    final DetailGroup item;

    ShowPrizeClickListener( TopicReplyAdapter topicReplyAdapter, DetailGroup detailGroup ) {
        outer = topicReplyAdapter;
        item = detailGroup;
    }

    @Override
    public void onClick(View v) {
        // No id is sent, so the receiver gets only the group.
        outer.listener.notifyObject(item, "showprize", "");
    }
}
