/*
 * Reports a tap on the disclaimer row to the DiscoveryAdapter's clickListener as a "shengming"
 * event with no object and an empty string.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

class ShengmingClickListener implements View.OnClickListener {
    final DiscoveryAdapter.DisclaimerType holder;
    ShengmingClickListener(DiscoveryAdapter.DisclaimerType holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.clickListener.notifyObject(null, "shengming", "");
    }
}
