/*
 * Forwards a click to the adapter's listener as the event "cb_compare" with an empty value,
 * passing along the d_2 group captured at construction.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.view.View;

import com.handmark.pulltorefresh.library.d_2;

class CompareClickListener implements View.OnClickListener {
    final FenxiAdapter owner;
    final d_2 group;

    CompareClickListener(FenxiAdapter owner, d_2 group) {
        this.owner = owner;
        this.group = group;
    }

    @Override
    public void onClick(View view) {
        owner.listener.notifyObject(group, "cb_compare", "");
    }
}
