/*
 * Sends a click on a whole follow row to the adapter's actionHandler through onStateText, with the
 * adapter mode and the clicked item's userId.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.DetailItem;

class GuessFollowClickListener implements View.OnClickListener {

    final DetailItem item;
    final GuessFollowAdapter adapter;

    GuessFollowClickListener(GuessFollowAdapter adapter, DetailItem item) {

        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.actionHandler.onStateText(adapter.mode, item.userId);
    }
}
