/*
 * Reaches the adapter through its Type2Renderer and calls notifyPayment with a trends code taken
 * from the column type, along with the item's subtitle and status and an empty last argument.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.ListItem;

class ItemTypeOneClickListener implements View.OnClickListener {
    final GuessListAdapter.Type2Renderer renderer;
    final int type;
    final ListItem item;

    ItemTypeOneClickListener(GuessListAdapter.Type2Renderer renderer, int type, ListItem item) {
        this.renderer = renderer; this.type = type; this.item = item;
    }

    @Override
    public void onClick(View v) {
        String trends = "";
        // Type 1 sends "1" and type 2 sends "3"; any other type sends an empty code.
        if (type == 1) trends = "1"; else if (type == 2) trends = "3";
        renderer.adapter.listener.notifyPayment(item.itemType, item.getTitle(), item.getTime(), trends,
                renderer.adapter.displayMode, item.getSubtitle(), item.getStatus(), "");
    }
}
