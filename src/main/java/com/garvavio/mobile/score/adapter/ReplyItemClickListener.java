/*
 * Forwards a click on a whole reply row to the owning ReplyAdapter's listener, passing the bound
 * MatchDetail with the tag "itemclick" and an empty third argument.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.MatchDetail;

class ReplyItemClickListener implements View.OnClickListener {
    final ReplyAdapter owner;
    final MatchDetail item;
    ReplyItemClickListener(ReplyAdapter owner, MatchDetail item)
    {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view){
        owner.listener.notifyObject(item, "itemclick", "");
    }
}
