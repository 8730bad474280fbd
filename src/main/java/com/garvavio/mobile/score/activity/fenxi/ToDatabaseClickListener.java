/*
 * Sends "todatabase" with a null group, so the receiving listener gets no d_2 group for this
 * event.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.view.View;

class ToDatabaseClickListener implements View.OnClickListener {

    final FenxiAdapter owner;


    ToDatabaseClickListener(FenxiAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.listener.notifyObject(null, "todatabase", "");
    }
}
