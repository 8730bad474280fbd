/*
 * Reports a click on the second corner-odds control to the adapter's listener as action "corner"
 * with argument "2"; the partner listener sends "1" for the same item.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.view.View;

import com.garvavio.mobile.score.model.detailitem.MatchEventItem;

class CornerSecondClickListener implements View.OnClickListener {
    final FenxiAdapter2.CornerOddsItem holder;
    final MatchEventItem item;

    CornerSecondClickListener(FenxiAdapter2.CornerOddsItem holder, MatchEventItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        holder.owner.listener.notifyObject(item, "corner", "2");
    }
}
