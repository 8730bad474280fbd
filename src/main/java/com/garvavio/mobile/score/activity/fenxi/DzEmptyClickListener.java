/*
 * Sends "cb_dz" with an empty value for the captured d_2 group, reaching the callback through the
 * renderer's adapter instead of through a FenxiAdapter listener.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.view.View;

import com.handmark.pulltorefresh.library.d_2;

class DzEmptyClickListener implements View.OnClickListener {
    final LqAnalysisAdapter.GroupTitleRenderer owner;
    final d_2 group;

    DzEmptyClickListener(LqAnalysisAdapter.GroupTitleRenderer owner, d_2 group) {
        this.owner = owner;
        this.group = group;
    }

    @Override
    public void onClick(View view) {
        owner.adapter.callback.notifyObject(group, "cb_dz", "");
    }
}
