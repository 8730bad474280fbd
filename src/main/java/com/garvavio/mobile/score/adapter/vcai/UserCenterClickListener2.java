/*
 * Click handler for a whole user row: it reports the row to the adapter's ObjectCallback under the
 * "ToUserCenter" action, passing the row's text1 as the extra argument.
 */
package com.garvavio.mobile.score.adapter.vcai;

import android.view.View;

import com.garvavio.mobile.score.model.row.CompactRow;

class UserCenterClickListener2 implements View.OnClickListener {
    final UserListAdapter.UserItemRenderer holder;
    final CompactRow item;

    UserCenterClickListener2(UserListAdapter.UserItemRenderer holder, CompactRow item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        holder.outer.listener.notifyObject(item, "ToUserCenter", item.text1);
    }
}
