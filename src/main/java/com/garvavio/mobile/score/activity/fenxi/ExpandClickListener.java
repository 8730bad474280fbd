/*
 * Reports a click as the event "expand" and passes the row position fixed at construction as text,
 * so position 3 arrives as "3" together with the captured d_2 group.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.view.View;

import com.handmark.pulltorefresh.library.d_2;

class ExpandClickListener implements View.OnClickListener {
    final FenxiAdapter owner;
    final d_2 group;
    final int position;

    ExpandClickListener(FenxiAdapter owner, d_2 group, int position) {
        this.owner = owner;
        this.group = group;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        owner.listener.notifyObject(group, "expand", String.valueOf(position));
    }
}
