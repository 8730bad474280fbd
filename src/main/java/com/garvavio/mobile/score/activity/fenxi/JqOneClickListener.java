/*
 * Sends "cb_jq" with the value "1" for the captured d_2 group to the FenxiAdapter's listener; the
 * sibling listeners send "2", "3" and "4".
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.view.View;

import com.handmark.pulltorefresh.library.d_2;

class JqOneClickListener implements View.OnClickListener {
    final FenxiAdapter owner;
    final d_2 group;

    JqOneClickListener(FenxiAdapter owner, d_2 group) {
        this.owner = owner;
        this.group = group;
    }

    @Override
    public void onClick(View view) {
        owner.listener.notifyObject(group, "cb_jq", "1");
    }
}
