/*
 * Opens the league season picker over activity.seasons with seasonIndex preselected.
 */
package com.garvavio.mobile.score.activity.repository;

import android.view.View;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.model.DropDownListItem;


/**
 * 赛季选择，结果在 onItemClick 的 "btn_league_season" 分支处理
 */
class SeasonClickListener implements View.OnClickListener {
    final Zq_LeagueInfoActivity activity;

    SeasonClickListener(Zq_LeagueInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The prompt resource is the cup one, shared with SeasonButtonListener; the result is
        // routed only by the "btn_league_season" tag.
        CommonUtils.showSingleChoice(activity, activity, activity.getResString(R.string.repository_cup_season_prompt),
                DropDownListItem.fromStrings(activity.seasons), activity.seasonIndex, "btn_league_season", null);
    }
}
