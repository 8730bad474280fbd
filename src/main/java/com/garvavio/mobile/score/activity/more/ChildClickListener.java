/*
 * Opens the analysis screen via openWqAnalysis for a tapped child row of FinalScoreActivity's
 * expandable list, looking the match up in the activity's groups by group and child position.
 */
package com.garvavio.mobile.score.activity.more;

import android.view.View;
import android.widget.ExpandableListView;

import com.garvavio.mobile.score.model.MatchInfo2;

class ChildClickListener implements ExpandableListView.OnChildClickListener {
    final FinalScoreActivity activity;

    ChildClickListener(FinalScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(final ExpandableListView parent, View v, final int groupPosition,
                                final int childPosition, long id) {
        // The positions index groups and matches directly, so they must agree with the data the
        // adapter shows; a stale list throws IndexOutOfBoundsException.
        MatchInfo2 item = activity.groups.get(groupPosition).matches.get(childPosition);
        if (item != null) {
            // Match id and status are converted to strings; team names are passed in both trad and
            // simp forms.
            activity.openWqAnalysis(String.valueOf(item.getMatchId()), item.getHomeNameTrad(),
                    item.getHomeNameSimp(), item.getAwayNameTrad(), item.getAwayNameSimp(),
                    String.valueOf(item.getStatus()), item.getTime(),
                    item.getHomeScore(), item.getAwayScore());
        }
        // Returning false leaves the click unconsumed, so the list still runs its default
        // child-click handling.
        return false;
    }
}
