/*
 * Shows a single-choice dialog of season strings from leagueSearcher.getSelectedTeams().
 * selectedSeasonIndex is preselected, the activity is the choice callback and the height comes
 * from DisplaySizes.
 */
package com.garvavio.mobile.score.activity.select;

import android.view.View;
import android.widget.ArrayAdapter;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.constants.DisplaySizes;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;

/**
 * 资料库赛季下拉监听器。
 *
 * 它是 `Wq_SelectRepositoryLeagueActivity` 使用的事件类，负责响应资料库赛事选择操作。
 */
class SeasonDropdownListener implements View.OnClickListener {

    final Wq_SelectRepositoryLeagueActivity activity;

    SeasonDropdownListener(Wq_SelectRepositoryLeagueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int customViewHeight = DisplaySizes.getDropdownHeight(activity);

        // A new dialog and adapter are built on each click, so the list reflects the searcher's
        // current strings. Because the activity is passed as the handler, the picked index comes
        // back to it.
        new SimpleDialogBuilder(activity)
                .setSingleChoiceItems(new ArrayAdapter<String>(activity, R.layout.index_dropdown_item, activity.leagueSearcher.getSelectedTeams()), activity.selectedSeasonIndex, activity)
                .setCustomViewHeight(customViewHeight)
                .setTitle(activity.getResString(R.string.repository_cup_season_prompt)).create().show();
    }
}
