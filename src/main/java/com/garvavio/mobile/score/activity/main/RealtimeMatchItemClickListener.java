/*
 * Opens the analysis screen for a tapped row of the realtime match list, passing an empty string
 * as the second argument.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;
import android.widget.AdapterView;

import com.garvavio.mobile.score.model.Lq_Match;

class RealtimeMatchItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final Lq_RealtimeMatchActivity activity;

    RealtimeMatchItemClickListener(Lq_RealtimeMatchActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The adapter index is the list position minus one, so position 0 would ask the adapter
        // for index -1.
        Lq_Match m = activity.matchAdapter.getItem(position - 1);
        // Only rows with itemType 2 open analysis; null items and other types are ignored.
        if (m != null && m.itemType == 2) {
            activity.openLqAnalysis(m, "");
        }
    }
}
