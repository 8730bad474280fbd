/*
 * Turns a tap on a group header of the Zq realtime index list into opening analysis for that
 * group's match, with an empty second argument.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;
import android.widget.ExpandableListView;

import com.garvavio.mobile.score.model.Zq_Match;
import com.handmark.pulltorefresh.library.d_2;

class ZqRealtimeGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final Zq_RealtimeIndexActivity activity;

    ZqRealtimeGroupClickListener(Zq_RealtimeIndexActivity act) { activity = act; }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int index, long id) {
        d_2 group = (d_2) activity.adapter.getGroup(index);
        if (group.ʼ != null) {
            Zq_Match match = (Zq_Match) group.ʼ;
            activity.openZqAnalysis(match, "");
        }
        // Returning true consumes the tap, so the group never expands or collapses on its own.
        return true;
    }
}
