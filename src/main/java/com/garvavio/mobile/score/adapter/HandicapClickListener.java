/*
 * When its image row is tapped, opens the link described by one AdEntry, passing the entry's desc,
 * tag, adType and config, with the row adapter's ˈ and actionListener, to CommonUtils.openLink.
 * The entry is fixed when the listener is built.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.model.AdEntry;

class HandicapClickListener implements View.OnClickListener {
    final DiscoveryAdapter.ImageRowType holder;
    final AdEntry handicapModel;

    HandicapClickListener(DiscoveryAdapter.ImageRowType holder, AdEntry handicapModel) {
        this.holder = holder;
        this.handicapModel = handicapModel;
    }

    @Override
    public void onClick(View v) {
        CommonUtils.openLink(holder.adapter.ˈ, handicapModel.getDesc(), handicapModel.getTag(), true, holder.adapter.actionListener, handicapModel.adType, handicapModel.config);
    }
}
