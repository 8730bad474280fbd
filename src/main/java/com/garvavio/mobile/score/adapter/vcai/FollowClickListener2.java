/*
 * Click handler for a user row's follow button: it reports the row to the adapter's ObjectCallback
 * under the "DoItemFollow" action key, with an empty extra argument.
 */
package com.garvavio.mobile.score.adapter.vcai;

import android.view.View;

import com.garvavio.mobile.score.model.row.CompactRow;

class FollowClickListener2 implements View.OnClickListener {
    final UserListAdapter.UserItemRenderer holder;
    final CompactRow item;

    FollowClickListener2(UserListAdapter.UserItemRenderer holder, CompactRow item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        holder.outer.listener.notifyObject(item, "DoItemFollow", "");
    }

}
