/*
 * When tapped, opens the link of item 1 of the given ItemArray, passing that item's desc, tag,
 * adType and config, with the holder adapter's ˈ and actionListener, to CommonUtils.openLink.
 * Fewer than two items makes the tap throw ArrayIndexOutOfBoundsException.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.model.ItemArray;

class SecondOddsClickListenerB implements View.OnClickListener {
    final DiscoveryAdapter.HalfAdType holder;
    final ItemArray oddsModel;

    SecondOddsClickListenerB(DiscoveryAdapter.HalfAdType holder, ItemArray oddsModel) {
        this.holder = holder;
        this.oddsModel = oddsModel;
    }

    @Override
    public void onClick(View v) {
        CommonUtils.openLink(holder.adapter.ˈ, oddsModel.items[1].getDesc(), oddsModel.items[1].getTag(), true, holder.adapter.actionListener, oddsModel.items[1].adType, oddsModel.items[1].config);
    }
}
