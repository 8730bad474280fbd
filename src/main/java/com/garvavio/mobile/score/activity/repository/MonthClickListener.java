/*
 * When the month button is tapped, opens a single-choice dialog over the activity's months list.
 * It marks selectedMonth as the current choice, uses the match-time prompt as title and "btnMonth"
 * as its tag.
 */
package com.garvavio.mobile.score.activity.repository;

import android.view.View;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.CommonUtils;

/**
 * 月份选择项点击事件监听
 */
class MonthClickListener implements View.OnClickListener
{
    final Lq_LeagueInfoActivity activity;

    MonthClickListener(Lq_LeagueInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        String title = activity.getResString(R.string.dpSelectMatchTime);
        CommonUtils.showSingleChoice(activity, activity,
        title, activity.months, activity.selectedMonth, "btnMonth", null);
    }
}
