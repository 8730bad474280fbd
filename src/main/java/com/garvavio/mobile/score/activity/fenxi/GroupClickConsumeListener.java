/*
 * Returning true tells ExpandableListView the group click is handled, so tapping a group header
 * neither expands nor collapses it.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickConsumeListener implements ExpandableListView.OnGroupClickListener {
    final Zq_FenXi owner;

    GroupClickConsumeListener(Zq_FenXi owner) {
        this.owner = owner;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View arg1, int groupPosition, long arg3) {
        return true;
    }
}
