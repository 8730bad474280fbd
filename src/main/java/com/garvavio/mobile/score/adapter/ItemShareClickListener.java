package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.ListItem;

class ItemShareClickListener implements View.OnClickListener {
    final GuessListAdapter adapter;
    final ListItem item;

    ItemShareClickListener(GuessListAdapter adapter, ListItem item) {
        this.adapter = adapter; this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Action code "2"; the label (draw odds), not the subtitle, fills the last argument.
        adapter.listener.notifyPayment(item.itemType, item.getTitle(), item.getTime(), "2", adapter.displayMode, "", "", item.getLabel());
    }
}
