/*
 * When a match's code text is tapped, passes the match id to the adapter's ErrorCallback through
 * onError and flips the text view's selected state. The flip changes only the view, and the
 * match's isFollowed field is left as it is.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.Zq_Match;

class ZqMatchSelectListener implements View.OnClickListener {
    final ZqRealtimeMatchAdapter adapter;
    final Zq_Match match;
    final ZqRealtimeMatchAdapter.MatchHolder holder;

    ZqMatchSelectListener(ZqRealtimeMatchAdapter adapter, Zq_Match match, ZqRealtimeMatchAdapter.MatchHolder holder) {
        this.adapter = adapter;
        this.match = match;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onError(match.matchId);
        holder.matchCodeText.setSelected(!holder.matchCodeText.isSelected());
    }
}
