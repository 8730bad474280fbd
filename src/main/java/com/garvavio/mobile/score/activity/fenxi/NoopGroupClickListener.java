/*
 * Returning false lets ExpandableListView run its default group handling, so a tap expands or
 * collapses the group.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.view.View;
import android.widget.ExpandableListView;

class NoopGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final Zq_FenXi owner;

    NoopGroupClickListener(Zq_FenXi owner) {
        this.owner = owner;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View arg1, int groupPosition, long arg3) {
        return false;
    }
}
