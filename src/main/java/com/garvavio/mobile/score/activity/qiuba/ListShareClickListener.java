/*
 * On click, sets the repository's current name from the activity's typeList and then opens a
 * single-choice dialog over the repository's tags.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.view.View;

import com.garvavio.mobile.score.common.CommonUtils;

class ListShareClickListener implements View.OnClickListener {
    final QiuBaListActivity activity;

    ListShareClickListener(QiuBaListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.repository.setCurrentBaName(activity.typeList);
        // With no tags there is nothing to choose, so no dialog opens; the -1 below means no item
        // starts selected.
        if (activity.repository.getTags().size() == 0) {
            return;
        }
        CommonUtils.showSingleChoice(activity, activity, "", activity.repository.getTags(), -1, "", null);
    }
}
