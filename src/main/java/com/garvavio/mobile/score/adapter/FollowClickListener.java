/*
 * Handles a tap on a ranking row's follow button by passing the bound ListRow to the
 * FollowRankAdapter's ObjectCallback, with action "follow" and an empty extra argument.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.ListRow;

class FollowClickListener implements View.OnClickListener {
    final FollowRankAdapter adapter;
    final ListRow item;

    FollowClickListener(FollowRankAdapter adapter, ListRow item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.notifyObject(item,"follow","");
    }
}
