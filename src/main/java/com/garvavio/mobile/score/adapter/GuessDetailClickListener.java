/*
 * Sends a click on a follow row's view button to the adapter's actionHandler, passing the adapter
 * mode, the item's guessId, whether zdFlag equals "1", and its detail flag and state.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.DetailItem;

class GuessDetailClickListener implements View.OnClickListener {

    final DetailItem item;
    final GuessFollowAdapter adapter;

    GuessDetailClickListener(GuessFollowAdapter adapter, DetailItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.actionHandler.onStateChanged(adapter.mode, item.guessId, item.zdFlag.equals("1"), item.detailFlag, item.detailState);
    }
}
