/*
 * Reports a click on a detail item to the adapter's listener, reached through the item delegate,
 * with the "View_Qiuba_Detail" action.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.DetailGroup;

class QiubaDetailClickListener2 implements View.OnClickListener {
    final TopicReplyAdapter.MainItemDelegate holder;
    final DetailGroup item;

    QiubaDetailClickListener2( TopicReplyAdapter.MainItemDelegate mainItemDelegate, DetailGroup detailGroup ) {

        holder = mainItemDelegate;
        item = detailGroup;
    }

    @Override
    public void onClick(View v) {
        // The group's qiuba id is the extra argument, the same value the join listeners send.
        holder.adapter.listener.notifyObject(item, "View_Qiuba_Detail", item.getQiubaId());
    }
}
