/*
 * Opens a single-choice season dialog over the schedule activity's seasonList, with selectedIndex
 * checked. The activity is passed as the third argument of setSingleChoiceItems.
 */
package com.garvavio.mobile.score.activity.repository;

import android.view.View;
import android.widget.ArrayAdapter;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.constants.DisplaySizes;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;

/**
 * 选择赛季点击事件监听
 */
class SeasonDropdownListener implements View.OnClickListener
{
    final Wq_ScheduleActivity activity;

    SeasonDropdownListener(Wq_ScheduleActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        int listHeight;
        // Fewer than 7 seasons passes height 0 to setCustomViewHeight, and 7 or more uses
        // DisplaySizes.getDropdownHeight. For example, 5 seasons give 0 and 10 give the dropdown
        // height.
        if (activity.seasonList.size() < 7)
            listHeight = 0;
        else
            listHeight = DisplaySizes.getDropdownHeight(activity);
        CharSequence title = activity.getResString(R.string.repository_cup_season_prompt);
        new SimpleDialogBuilder(activity).setSingleChoiceItems(
        new ArrayAdapter(activity, R.layout.index_dropdown_item, activity.seasonList),
        activity.selectedIndex, activity).setCustomViewHeight(listHeight).setTitle(title).create().show();
    }
}
