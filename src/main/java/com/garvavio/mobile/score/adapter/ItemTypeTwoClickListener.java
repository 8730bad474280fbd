/*
 * Reaches the adapter through its Type2Renderer and calls notifyPayment with a trends code taken
 * from the column type, along with the item's subtitle and status.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.ListItem;

class ItemTypeTwoClickListener implements View.OnClickListener {
    final GuessListAdapter.Type2Renderer renderer;
    final int type;
    final ListItem item;

    ItemTypeTwoClickListener(GuessListAdapter.Type2Renderer renderer, int type, ListItem item) {
        this.renderer = renderer; this.type = type; this.item = item;
    }

    @Override
    public void onClick(View v) {
        String trends = "";
        // The codes here differ from the type-one listener: type 1 sends "2", type 2 sends "4",
        // and any other type sends an empty code.
        if (type == 1) trends = "2"; else if (type == 2) trends = "4";
        renderer.adapter.listener.notifyPayment(item.itemType, item.getTitle(), item.getTime(), trends,
                renderer.adapter.displayMode, item.getSubtitle(), item.getStatus(), "");
    }
}
