/*
 * Turns a tap on a group header of the realtime index list into opening analysis for that group's
 * match, passing its id, both team names in traditional and simplified form, and its status, time
 * and scores.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;
import android.widget.ExpandableListView;

import com.garvavio.mobile.score.model.MatchInfo2;
import com.handmark.pulltorefresh.library.d_2;

class RealtimeIndexGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final Wq_RealtimeIndexActivity activity;

    RealtimeIndexGroupClickListener(Wq_RealtimeIndexActivity act) { activity = act; }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int index, long id) {
        d_2 group = (d_2) activity.oddsAdapter.getGroup(index);
        if (group.ʾ != null) {
            MatchInfo2 matchInfo = (MatchInfo2) group.ʼ;
            activity.openWqAnalysis(String.valueOf(matchInfo.getMatchId()), matchInfo.getHomeNameTrad(), matchInfo.getHomeNameSimp(), matchInfo.getAwayNameTrad(),
                    matchInfo.getAwayNameSimp(), String.valueOf(matchInfo.getStatus()), matchInfo.getTime(), matchInfo.getHomeScore(), matchInfo.getAwayScore());
        }
        // Returning true consumes the click, so the list never expands or collapses the group on
        // its own.
        return true;
    }
}
