/*
 * Handles a tap on a rank row's follow label. It passes the CompactRow itself, action
 * "DoItemFollow" and an empty string to the owning RankAdapter's callback.
 */
package com.garvavio.mobile.score.adapter.vcai;

import android.view.View;

import com.garvavio.mobile.score.model.row.CompactRow;

class FollowClickListener implements View.OnClickListener {
    final RankAdapter.RankItemProvider provider;
    final CompactRow item;
    FollowClickListener(RankAdapter.RankItemProvider p, CompactRow i) { provider = p; item = i; }
    @Override
    public void onClick(View v) {
        provider.adapter.actionListener.notifyObject(item, "DoItemFollow", "");
    }
}
