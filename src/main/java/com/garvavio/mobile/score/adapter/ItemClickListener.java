/*
 * Forwards a tap on an odds row to the owning adapter's SourceCallback, passing the odds type and
 * the company and match ids captured when the row was bound.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.constants.OddsType;

class ItemClickListener implements View.OnClickListener {
    final OddsChangeAdapter.OddsChildAdapter oddsChildAdapter;
    final OddsType oddsType;
    final String companyId1;
    final String companyId2;

    ItemClickListener(OddsChangeAdapter.OddsChildAdapter oddsChildAdapter, OddsType oddsType, String companyId1, String companyId2) {
        this.oddsChildAdapter = oddsChildAdapter;
        this.oddsType = oddsType;
        this.companyId1 = companyId1;
        this.companyId2 = companyId2;
    }

    @Override
    public void onClick(View v) {
        oddsChildAdapter.adapter.settings.onSource(oddsType, companyId1,  companyId2);
    }
}
