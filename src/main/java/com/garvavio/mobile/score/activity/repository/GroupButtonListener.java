/*
 * Opens the cup group picker over activity.groupNames with the current groupIndex preselected.
 */
package com.garvavio.mobile.score.activity.repository;

import android.view.View;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.model.DropDownListItem;


/**
 * 杯赛分组选择，结果在 onItemClick 的 "btn_repository_group" 分支处理
 */
class GroupButtonListener implements View.OnClickListener {
    final Zq_CupInfoActivity activity;

    GroupButtonListener(Zq_CupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tag string is the only link to the result handler, so it must match the branch name
        // in onItemClick exactly.
        CommonUtils.showSingleChoice(activity, activity, activity.getResString(R.string.repository_select_subleague),
                DropDownListItem.fromStrings(activity.groupNames), activity.groupIndex, "btn_repository_group", null);
    }
}
