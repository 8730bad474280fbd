/*
 * Forwards a click on the away odds to the adapter's listener with action "2", plus "1" when the
 * row is hidden and "0" otherwise.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.MatchRow;

class OddsAwayClickListener implements View.OnClickListener {
    final GoingOddsAdapter adapter;
    final MatchRow row;

    OddsAwayClickListener(GoingOddsAdapter adapter, MatchRow row) {
        this.adapter = adapter;
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.notifyObject(row, "2", row.isHidden() ? "1" : "0");
    }
}
