/*
 * Opens analysis for a tapped match row in the realtime match list, passing the same id, names,
 * status, time and scores as the index page's group listener.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;
import android.widget.AdapterView;

import com.garvavio.mobile.score.model.MatchInfo2;

class RealtimeMatchItemClickListener2 implements AdapterView.OnItemClickListener {
    final Wq_RealtimeMatchActivity activity;
    RealtimeMatchItemClickListener2(Wq_RealtimeMatchActivity act) { activity = act; }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The adapter index is one less than the list position, so position 1 reads item 0; null
        // items and items of type 1 are skipped.
        MatchInfo2 item = activity.matchAdapter.getItem(position - 1);
        if (item != null && item.itemType != 1) {
            activity.openWqAnalysis(String.valueOf(item.getMatchId()), item.getHomeNameTrad(), item.getHomeNameSimp(), item.getAwayNameTrad(),
                    item.getAwayNameSimp(), String.valueOf(item.getStatus()), item.getTime(), item.getHomeScore(), item.getAwayScore());
        }
    }
}
