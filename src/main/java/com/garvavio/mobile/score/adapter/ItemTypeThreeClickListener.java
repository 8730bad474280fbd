/*
 * Reaches the adapter through its Type2Renderer and calls notifyFourText with the item's title,
 * extra, a trends code, its time, and the display mode.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.ListItem;

class ItemTypeThreeClickListener implements View.OnClickListener {
    final GuessListAdapter.Type2Renderer renderer;
    final int type;
    final ListItem item;

    ItemTypeThreeClickListener(GuessListAdapter.Type2Renderer renderer, int type, ListItem item) {
        this.renderer = renderer; this.type = type; this.item = item;
    }

    @Override
    public void onClick(View v) {
        String trends = "";
        // Type 1 sends "1" and type 2 sends "2"; any other type leaves the code empty.
        if (type == 1) trends = "1"; else if (type == 2) trends = "2";
        renderer.adapter.listener.notifyFourText(item.getTitle(), item.getExtra(), trends,
                item.getTime(), renderer.adapter.displayMode);
    }
}
