/*
 * Switches the cup screen between its group-standings tab (tabMode 1) and its schedule tab
 * (tabMode 2). It updates the two buttons' selected states and hands the matching adapter to the
 * activity's list view.
 */
package com.garvavio.mobile.score.activity.repository;

import android.view.View;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.ClientSettings;

/**
 * 杯赛积分/赛程切换按钮点击监听
 */
class CupTypeClickListener implements View.OnClickListener
{
    final Lq_CupInfoActivity activity;
    final int buttonId;

    CupTypeClickListener(Lq_CupInfoActivity activity, final int buttonId)
    {
        this.activity = activity;
        this.buttonId = buttonId;
    }

    @Override
    public void onClick(View v)
    {
        if (buttonId == R.id.btn_repository_cup_xzjf)// 小组积分
        {
            activity.tabMode = 1;
            activity.cupXzjfButton.setSelected(true);
            activity.cupScsgButton.setSelected(false);
            activity.listView.ʻ(activity.groupAdapter, activity,
            ClientSettings.isExtraModeOn(), "");
        } else if (buttonId == R.id.btn_repository_cup_scsg)// 赛程赛果
        {
            activity.tabMode = 2;

            // 只有存在小组积分时 赛程按钮才是选中状态
            if (activity.cupXzjfButton.getVisibility() == View.VISIBLE)
            {
                // The schedule button is selected only while the group button is visible.
                // Otherwise it is left unselected, and the hidden group button's state stays as it
                // was.
                activity.cupScsgButton.setSelected(true);
                activity.cupXzjfButton.setSelected(false);
            } else
                activity.cupScsgButton.setSelected(false);

            activity.listView.ʻ(activity.cupAdapter, activity,
            ClientSettings.isExtraModeOn(), "");
        }

        // Runs on every click, including when buttonId matches neither branch.
        activity.listView.ᐧ();
    }
}
