/*
 * Reports a reply tap to the adapter's listener through notifyPayment, using action code "1", the
 * adapter's display mode, two empty strings, and the item's subtitle as the last argument.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.ListItem;

class ItemReplyClickListener implements View.OnClickListener {
    final GuessListAdapter adapter;
    final ListItem item;

    ItemReplyClickListener(GuessListAdapter adapter, ListItem item) {
        this.adapter = adapter; this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.notifyPayment(item.itemType, item.getTitle(), item.getTime(), "1", adapter.displayMode, "", "", item.getSubtitle());
    }
}
