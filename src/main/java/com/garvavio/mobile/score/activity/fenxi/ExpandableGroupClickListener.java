/*
 * Group-click listener that reports every click as handled, so the list never expands or collapses
 * a group when it is tapped.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.view.View;
import android.widget.ExpandableListView;

class ExpandableGroupClickListener implements ExpandableListView.OnGroupClickListener {

    final Lq_FenXi activity;

    ExpandableGroupClickListener(Lq_FenXi lqFenXi) {
        this.activity = lqFenXi;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
