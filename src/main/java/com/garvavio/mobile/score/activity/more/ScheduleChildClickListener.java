/*
 * Handles taps on a child row of the weekly schedule's expandable list by looking up the match at
 * the same group and child position in the activity's leagueGroups and passing its id, names,
 * status, time and scores to openWqAnalysis.
 */
package com.garvavio.mobile.score.activity.more;

import android.view.View;
import android.widget.ExpandableListView;

import com.garvavio.mobile.score.model.MatchInfo2;

class ScheduleChildClickListener implements ExpandableListView.OnChildClickListener {
    final WeeklyScheduleActivity activity;

    ScheduleChildClickListener(WeeklyScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {
        MatchInfo2 matchInfo = this.activity.leagueGroups.get(groupPosition).matches.get(childPosition);
        // Null entries are skipped, and returning false leaves the click reported as not handled.
        if (matchInfo != null) {
            this.activity.openWqAnalysis(String.valueOf(matchInfo.getMatchId()), matchInfo.getHomeNameTrad(),
                    matchInfo.getHomeNameSimp(), matchInfo.getAwayNameTrad(), matchInfo.getAwayNameSimp(),
                    String.valueOf(matchInfo.getStatus()), matchInfo.getTime(),
                    matchInfo.getHomeScore(), matchInfo.getAwayScore());
        }
        return false;
    }
}
