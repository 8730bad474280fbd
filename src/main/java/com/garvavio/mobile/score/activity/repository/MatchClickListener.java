/*
 * Forwards a click on one match row to the owning adapter's callback, passing that row's item with
 * the action string "gofenxi" and an empty extra argument.
 */
package com.garvavio.mobile.score.activity.repository;

import android.view.View;

import com.garvavio.mobile.score.model.listitem.TextRowItem;

class MatchClickListener implements View.OnClickListener {
    final MatchListAdapter.MatchRowBinder holder;
    final TextRowItem match;

    MatchClickListener(MatchListAdapter.MatchRowBinder holder2, TextRowItem match2) {
        holder = holder2;
        match = match2;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.listener.notifyObject(match, "gofenxi", "");
    }
}
