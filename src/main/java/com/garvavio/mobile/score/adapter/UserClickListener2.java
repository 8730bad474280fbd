/*
 * Handles a tap on a follow-ranking row by passing its ListRow to the FollowRankAdapter's
 * ObjectCallback, with action "user" and an empty extra argument.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.ListRow;

class UserClickListener2 implements View.OnClickListener {
    final FollowRankAdapter adapter;
    final ListRow item;

    UserClickListener2(FollowRankAdapter adapter, ListRow item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.notifyObject(item,"user","");
    }
}
