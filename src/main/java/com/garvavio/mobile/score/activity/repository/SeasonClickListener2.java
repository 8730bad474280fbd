/*
 * When the season button is tapped, opens a single-choice dialog over the activity's seasons list.
 * It marks selectedSeason as the current choice, uses the cup season prompt as title and tags the
 * dialog "btn_season".
 */
package com.garvavio.mobile.score.activity.repository;

import android.view.View;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.CommonUtils;

/**
 * 赛季选择项点击事件监听
 */
class SeasonClickListener2 implements View.OnClickListener
{
    final Lq_LeagueInfoActivity activity;

    SeasonClickListener2(Lq_LeagueInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        final String title = activity.getResString(R.string.repository_cup_season_prompt);
        CommonUtils.showSingleChoice(activity, activity,
        title, activity.seasons, activity.selectedSeason, "btn_season", null);
    }
}
