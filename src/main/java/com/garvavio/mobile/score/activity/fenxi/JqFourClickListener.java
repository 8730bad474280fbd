/*
 * Sends "cb_jq" with the value "4" for the captured d_2 group to the FenxiAdapter's listener,
 * matching the "1" to "3" sent by its sibling listeners.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.view.View;

import com.handmark.pulltorefresh.library.d_2;

class JqFourClickListener implements View.OnClickListener {
    final FenxiAdapter owner;
    final d_2 group;

    JqFourClickListener(FenxiAdapter owner, d_2 group) {
        this.owner = owner;
        this.group = group;
    }

    @Override
    public void onClick(View view) {
        owner.listener.notifyObject(group, "cb_jq", "4");
    }
}
