/*
 * Reports a report tap through notifyPayment, using action code "3", the adapter's display mode,
 * two empty strings, and the item's status as the last argument.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.ListItem;

class ItemReportClickListener implements View.OnClickListener {
    final GuessListAdapter adapter;
    final ListItem item;

    ItemReportClickListener(GuessListAdapter adapter, ListItem item) {
        this.adapter = adapter; this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.notifyPayment(item.itemType, item.getTitle(), item.getTime(), "3", adapter.displayMode, "", "", item.getStatus());
    }
}
