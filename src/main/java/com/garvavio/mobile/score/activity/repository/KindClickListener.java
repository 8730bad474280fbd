/*
 * When the kind button is tapped, opens a single-choice dialog over the activity's kinds list. It
 * marks selectedKind as the current choice, uses the filter-type prompt as title and "btnKind" as
 * its tag.
 */
package com.garvavio.mobile.score.activity.repository;

import android.view.View;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.CommonUtils;

/**
 * 类别选择项点击事件监听
 */
class KindClickListener implements View.OnClickListener
{
    final Lq_LeagueInfoActivity activity;

    KindClickListener(Lq_LeagueInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        String title = activity.getResString(R.string.score_filter_type_prompt);
        CommonUtils.showSingleChoice(activity, activity,
        title, activity.kinds, activity.selectedKind, "btnKind", null);
    }
}
