/*
 * Sends "cb_jq" with the value "2" for the captured d_2 group to the FenxiAdapter's listener; the
 * sibling listeners send "1", "3" and "4".
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.view.View;

import com.handmark.pulltorefresh.library.d_2;

class JqTwoClickListener implements View.OnClickListener {
    final FenxiAdapter owner;
    final d_2 group;

    JqTwoClickListener(FenxiAdapter owner, d_2 group) {
        this.owner = owner;
        this.group = group;
    }

    @Override
    public void onClick(View view) {
        owner.listener.notifyObject(group, "cb_jq", "2");
    }
}
