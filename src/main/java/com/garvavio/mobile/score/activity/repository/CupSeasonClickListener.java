/*
 * Opens a single-choice prompt over the cup info activity's season list when clicked, preselecting
 * its current season index and tagging the prompt "btn_season".
 */
package com.garvavio.mobile.score.activity.repository;

import android.view.View;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.CommonUtils;

class CupSeasonClickListener implements View.OnClickListener {
    final Lq_CupInfoActivity activity;

    CupSeasonClickListener(Lq_CupInfoActivity activity2) {
        activity = activity2;
    }

    @Override
    public void onClick(View v) {
        // The list and index are read on each click, so the prompt shows the activity's current
        // state.
        CommonUtils.showSingleChoice(activity, activity, activity.getResString(R.string.repository_cup_season_prompt), activity.seasonList, activity.seasonIndex, "btn_season", null);
    }
}
