/*
 * Opens a single-choice prompt over the cup info activity's group list when clicked, preselecting
 * its current group index and tagging the prompt "btnGroup", which differs from the season
 * prompt's tag.
 */
package com.garvavio.mobile.score.activity.repository;

import android.view.View;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.CommonUtils;

class GroupClickListener implements View.OnClickListener {
    final Lq_CupInfoActivity activity;

    GroupClickListener(Lq_CupInfoActivity activity2) {
        activity = activity2;
    }

    @Override
    public void onClick(View v) {
        CommonUtils.showSingleChoice(activity, activity, activity.getResString(R.string.score_filter_type_prompt), activity.groupList, activity.groupIndex, "btnGroup", null);
    }
}
