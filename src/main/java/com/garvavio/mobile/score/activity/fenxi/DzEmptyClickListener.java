package com.garvavio.mobile.score.activity.fenxi;

import android.view.View;

import com.handmark.pulltorefresh.library.d_2;

class DzEmptyClickListener implements View.OnClickListener {
    final FenxiListAdapter.Holder owner;
    final d_2 group;

    DzEmptyClickListener(FenxiListAdapter.Holder owner, d_2 group) {
        this.owner = owner;
        this.group = group;
    }

    @Override
    public void onClick(View view) {
        // An empty argument under "cb_dz", unlike the "1" and "2" sent by the Dz listeners.
        owner.adapter.listener.notifyObject(group, "cb_dz", "");
    }
}
