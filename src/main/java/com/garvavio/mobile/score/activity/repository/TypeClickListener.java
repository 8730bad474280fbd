/*
 * When the type button is tapped, opens a single-choice dialog over the activity's types list. It
 * marks selectedType as the current choice, uses the ZLK_SelectType string as title and tags the
 * dialog "btnType".
 */
package com.garvavio.mobile.score.activity.repository;

import android.view.View;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.CommonUtils;

/**
 * 类型选择项点击事件监听
 */
class TypeClickListener implements View.OnClickListener
{
    final Lq_LeagueInfoActivity activity;

    TypeClickListener(Lq_LeagueInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        String title = activity.getResString(R.string.ZLK_SelectType);
        CommonUtils.showSingleChoice(activity, activity,
        title, activity.types, activity.selectedType, "btnType", null);
    }
}
