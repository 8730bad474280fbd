/*
 * Handles both mode buttons on the cup page: the clicked id sets mode, both buttons' selection
 * follows it, and the activity then redraws.
 */
package com.garvavio.mobile.score.activity.repository;

import android.view.View;

import com.garvavio.mobile.score.R;

/**
 * 小组积分（mode 0）与赛程赛果（mode 1）切换，用已取到的数据重新显示。
 */
class CupClickListener implements View.OnClickListener {
    final Zq_CupInfoActivity activity;

    CupClickListener(Zq_CupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any id other than the fixture button, including the standings button, gives mode 0.
        activity.mode = v.getId() == R.id.btn_repository_cup_scsg ? 1 : 0;
        activity.xzjfButton.setSelected(activity.mode == 0);
        activity.scsgButton.setSelected(activity.mode == 1);
        activity.reloadFromCache();
    }
}
