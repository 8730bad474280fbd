/*
 * Reports a tap on this row to the DiscoveryAdapter's clickListener as a "vcai" event with no
 * object and an empty string.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

class VcaiClickListener implements View.OnClickListener {
    final DiscoveryAdapter.VcaiType holder;
    VcaiClickListener(DiscoveryAdapter.VcaiType holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.clickListener.notifyObject(null, "vcai", "");
    }
}
