/*
 * When the pid button is tapped, opens a single-choice dialog over the activity's pids list. It
 * marks selectedPid as the current choice, reuses the same filter-type prompt title as the kind
 * dialog and tags the dialog "btnPid".
 */
package com.garvavio.mobile.score.activity.repository;

import android.view.View;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.CommonUtils;

/**
 * Pid选择项点击事件监听
 */
class PidClickListener implements View.OnClickListener
{
    final Lq_LeagueInfoActivity activity;

    PidClickListener(Lq_LeagueInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        String title = activity.getResString(R.string.score_filter_type_prompt);
        CommonUtils.showSingleChoice(activity, activity,
        title, activity.pids, activity.selectedPid, "btnPid", null);
    }
}
