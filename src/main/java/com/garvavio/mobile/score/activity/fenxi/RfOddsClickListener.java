/*
 * Click handler for a handicap odds row. It reaches the adapter through the row's provider and
 * passes the row's item to the adapter's callback, tagged "odds_rf".
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.view.View;

import com.garvavio.mobile.score.model.detailitem.MatchLinkItem;

class RfOddsClickListener implements View.OnClickListener {

    final LqFenxiAdapter.OddsItemProvider holder;
    final MatchLinkItem item;

    RfOddsClickListener(LqFenxiAdapter.OddsItemProvider holder, MatchLinkItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        holder.getAdapter().callback.notifyObject(item, "odds_rf", "");
    }
}
