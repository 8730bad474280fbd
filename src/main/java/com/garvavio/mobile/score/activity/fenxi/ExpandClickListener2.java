/*
 * Reports a tap on a group title to the adapter's listener as an "expand" action, passing the
 * group data and the stored group position converted to a string.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.view.View;

import com.handmark.pulltorefresh.library.d_2;

class ExpandClickListener2 implements View.OnClickListener {
    final FenxiAdapter2.GroupTitleItem holder;
    final d_2 data;
    final int position;

    ExpandClickListener2(FenxiAdapter2.GroupTitleItem holder, d_2 data, int position) {
        this.holder = holder;
        this.data = data;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        holder.owner.listener.notifyObject(data, "expand", String.valueOf(position));
    }
}
