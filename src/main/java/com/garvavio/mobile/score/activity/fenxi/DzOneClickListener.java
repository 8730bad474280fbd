/*
 * Sends "cb_dz" with the value "1" for the captured d_2 group to the FenxiAdapter's listener;
 * DzTwoClickListener differs only by sending "2".
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.view.View;

import com.handmark.pulltorefresh.library.d_2;

class DzOneClickListener implements View.OnClickListener {
    final FenxiAdapter owner;
    final d_2 group;

    DzOneClickListener(FenxiAdapter owner, d_2 group) {
        this.owner = owner;
        this.group = group;
    }

    @Override
    public void onClick(View view) {
        owner.listener.notifyObject(group, "cb_dz", "1");
    }
}
