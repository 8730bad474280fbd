/*
 * Forwards a click on a detail item to the owning adapter's listener as a "join" action for the
 * bound DetailGroup.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.DetailGroup;

class DetailJoinClickListener implements View.OnClickListener {
    final TopicReplyAdapter.MainItemDelegate holder;
    final DetailGroup item;

    DetailJoinClickListener( TopicReplyAdapter.MainItemDelegate mainItemDelegate, DetailGroup detailGroup ) {

        holder = mainItemDelegate;
        item = detailGroup;
    }

    @Override
    public void onClick(View v) {
        // Unlike follow, the extra argument carries the group's qiuba id, which is read from the
        // item at click time rather than at construction.
        holder.adapter.listener.notifyObject(item, "join", item.getQiubaId());
    }
}
