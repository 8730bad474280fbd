/*
 * Forwards a click to the owning adapter's listener, passing the bound row, the action "sbdetail"
 * and the adapter's current mode turned into a string.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.MatchRow;

class DetailClickListener implements View.OnClickListener {
    final GoingOddsAdapter adapter;
    final MatchRow row;

    DetailClickListener(GoingOddsAdapter adapter, MatchRow row) {
        this.adapter = adapter;
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.notifyObject(row, "sbdetail", String.valueOf(adapter.mode));
    }
}
