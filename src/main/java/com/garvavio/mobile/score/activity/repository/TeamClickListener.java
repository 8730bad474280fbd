/*
 * Opens the sub-league picker for the standings page.
 */
package com.garvavio.mobile.score.activity.repository;

import android.view.View;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.model.DropDownListItem;


/**
 * 积分页的分组选择，结果在 onItemClick 的 "tv_league" 分支处理
 */
class TeamClickListener implements View.OnClickListener {
    final Zq_LeagueInfoActivity activity;

    TeamClickListener(Zq_LeagueInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This is the same dialog as LeagueClickListener's, including the "tv_league" tag, so a
        // choice from either page is handled by the same branch. Cantonese mode lists
        // leagueShortNames, otherwise leagueNames.
        CommonUtils.showSingleChoice(activity, activity, activity.getResString(R.string.repository_select_subleague),
                DropDownListItem.fromStrings(java.util.Arrays.asList(ClientSettings.isCantonese() ? activity.leagueShortNames : activity.leagueNames)), activity.selectedIndex, "tv_league", null);
    }
}
