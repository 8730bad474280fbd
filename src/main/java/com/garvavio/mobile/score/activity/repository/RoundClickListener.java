/*
 * Opens the round picker over activity.rounds with roundIndex preselected.
 */
package com.garvavio.mobile.score.activity.repository;

import android.view.View;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.model.DropDownListItem;


/**
 * 轮次选择，结果在 onItemClick 的 "tv_round" 分支处理
 */
class RoundClickListener implements View.OnClickListener {
    final Zq_LeagueInfoActivity activity;

    RoundClickListener(Zq_LeagueInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The title is a fixed literal rather than a string resource, unlike the other pickers, so
        // it is the same in every language mode.
        CommonUtils.showSingleChoice(activity, activity, "选择轮次",
                DropDownListItem.fromStrings(activity.rounds), activity.roundIndex, "tv_round", null);
    }
}
