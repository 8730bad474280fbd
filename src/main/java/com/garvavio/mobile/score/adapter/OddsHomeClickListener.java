/*
 * Forwards a click on the home odds to the adapter's listener through notifyObject, with the bound
 * row, action "1" and an empty extra argument.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.MatchRow;

class OddsHomeClickListener implements View.OnClickListener {
    final GoingOddsAdapter adapter;
    final MatchRow row;

    OddsHomeClickListener(GoingOddsAdapter adapter, MatchRow row) {
        this.adapter = adapter;
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.notifyObject(row, "1", "");
    }
}
