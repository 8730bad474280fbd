/*
 * When tapped, opens the link of item 0 of the given ItemArray, handing its desc, tag, adType and
 * config, plus the holder adapter's ˈ and actionListener, to CommonUtils.openLink. An empty items
 * array makes the tap throw ArrayIndexOutOfBoundsException.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.model.ItemArray;

class FirstOddsClickListenerB implements View.OnClickListener {
    final DiscoveryAdapter.HalfAdType holder;
    final ItemArray oddsModel;

    FirstOddsClickListenerB(DiscoveryAdapter.HalfAdType holder, ItemArray oddsModel) {
        this.holder = holder;
        this.oddsModel = oddsModel;
    }

    @Override
    public void onClick(View v) {
        CommonUtils.openLink(holder.adapter.ˈ, oddsModel.items[0].getDesc(), oddsModel.items[0].getTag(), true, holder.adapter.actionListener, oddsModel.items[0].adType, oddsModel.items[0].config);
    }
}
