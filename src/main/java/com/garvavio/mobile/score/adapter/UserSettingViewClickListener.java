/*
 * Forwards a tap on a whole user row to the owning UserSettingAdapter's listener, tagged
 * "viewuser" with the item's getLeagueName() as the third argument.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.RankedItem;

class UserSettingViewClickListener implements View.OnClickListener {
    final UserSettingAdapter owner;
    final RankedItem item;
    UserSettingViewClickListener(UserSettingAdapter owner, RankedItem item)
    {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view){
        owner.listener.notifyObject(item, "viewuser", item.getLeagueName());
    }
}
