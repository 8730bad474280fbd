/*
 * Forwards a tap on a user row's settings icon to the owning adapter's listener, tagged "user" for
 * type 2 items and "msg" otherwise, with getLeagueName() as the third argument.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.RankedItem;

class UserSettingMsgClickListener implements View.OnClickListener {
    final UserSettingAdapter owner;
    final RankedItem item;
    UserSettingMsgClickListener(UserSettingAdapter owner, RankedItem item)
    {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        owner.listener.notifyObject(item, item.itemType == 2 ? "user" : "msg", item.getLeagueName());
    }
}
