/*
 * Passes a click on a group title to the callback of the renderer's adapter. The position is fixed
 * at construction, so a listener must be built again whenever the group's row moves.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.view.View;

import com.handmark.pulltorefresh.library.d_2;

class GroupExpandClickListener implements View.OnClickListener {
    final LqAnalysisAdapter.GroupTitleRenderer holder;
    final d_2 group;
    final int position;

    GroupExpandClickListener(LqAnalysisAdapter.GroupTitleRenderer holder, d_2 group, int position) {
        this.holder = holder;
        this.group = group;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Sends the group with its position as a string under "expand".
        holder.adapter.callback.notifyObject(group, "expand", String.valueOf(position));
    }
}
