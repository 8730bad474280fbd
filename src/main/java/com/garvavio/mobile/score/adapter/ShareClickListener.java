/*
 * Forwards a click on a share row to the owning ShareAdapter's listener with the tag "SelectMatch"
 * and the item's code; it does not change the item's selection itself.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.SelectableItem;

class ShareClickListener implements View.OnClickListener {
    final ShareAdapter owner;
    final SelectableItem item;

    ShareClickListener(ShareAdapter owner, SelectableItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view){
        owner.listener.notifyObject(item, "SelectMatch", item.getCode());
    }
}
