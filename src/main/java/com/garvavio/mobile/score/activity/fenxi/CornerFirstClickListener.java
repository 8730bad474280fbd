/*
 * Reports a click on the first corner-odds control to the adapter's listener through notifyObject,
 * passing the event item with action "corner" and argument "1".
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.view.View;

import com.garvavio.mobile.score.model.detailitem.MatchEventItem;

class CornerFirstClickListener implements View.OnClickListener {
    final FenxiAdapter2.CornerOddsItem holder;
    final MatchEventItem item;

    CornerFirstClickListener(FenxiAdapter2.CornerOddsItem holder, MatchEventItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        holder.owner.listener.notifyObject(item, "corner", "1");
    }
}
