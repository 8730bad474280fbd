/*
 * Handles a tap on a row's follow button: it reports the match id through the adapter's listener
 * onError callback, then flips the button's selected state at once.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.MatchInfo2;

class FollowClickListener3 implements View.OnClickListener {
    final RealtimeMatchAdapter adapter;
    final MatchInfo2 item;
    final RealtimeMatchAdapter.RealtimeViewHolder holder;

    FollowClickListener3(RealtimeMatchAdapter adapter, MatchInfo2 item, RealtimeMatchAdapter.RealtimeViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onError(item.getMatchId());
        // This local toggle lasts only until the row is bound again, when bindItem resets the
        // selection from isSticky.
        holder.followButton.setSelected(!holder.followButton.isSelected());
    }
}
