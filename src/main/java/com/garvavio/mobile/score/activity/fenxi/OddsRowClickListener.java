/*
 * Reports a click on a per-company odds row by handing the row's match time and the enclosing
 * OddsSummaryAdapter's mode to that adapter's ScoreListener; mode and callback are read at click
 * time through row.outer.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.view.View;

class OddsRowClickListener implements View.OnClickListener {


    final OddsSummaryAdapter.OddsRowAdapter row;
    final OddsItem item;

    OddsRowClickListener(OddsSummaryAdapter.OddsRowAdapter row, OddsItem item) {
        this.row = row;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        row.outer.callback.notifyCount(item.getMatchTime(), row.outer.mode);
    }
}
