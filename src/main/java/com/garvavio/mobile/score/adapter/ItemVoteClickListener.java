/*
 * Reports a vote tap to the adapter's listener through notifyFourText, mapping the six button
 * types onto four trends codes.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.ListItem;

class ItemVoteClickListener implements View.OnClickListener {
    final GuessListAdapter adapter;
    final int type;
    final ListItem item;

    ItemVoteClickListener(GuessListAdapter adapter, int type, ListItem item) {
        this.adapter = adapter; this.type = type; this.item = item;
    }

    @Override
    public void onClick(View v) {
        String trends = "";
        // The types pair up: 1 and 3 give "1", 2 and 4 give "2", 5 gives "3", and 6 gives "4". Any
        // other type keeps the empty string.
        switch (type) {
            case 1: case 3:
                trends = "1"; break;
            case 2: case 4:
                trends = "2"; break;
            case 5:
                trends = "3"; break;
            case 6:
                trends = "4"; break;
        }
        adapter.listener.notifyFourText(item.getTitle(), item.getExtra(), trends, item.getTime(), adapter.displayMode);
    }
}
