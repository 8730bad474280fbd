/*
 * Forwards a click on a reply's avatar to the owning ReplyAdapter's listener, passing the bound
 * MatchDetail with the tag "userclick" and an empty third argument.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.MatchDetail;

class ReplyUserClickListener implements View.OnClickListener {
    final ReplyAdapter owner;
    final MatchDetail item;
    ReplyUserClickListener(ReplyAdapter owner, MatchDetail item)
    {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view){
        owner.listener.notifyObject(item, "userclick", "");
    }
}
