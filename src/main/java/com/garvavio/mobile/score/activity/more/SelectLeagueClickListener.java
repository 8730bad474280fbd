/*
 * Launches SelectLeagueActivity from the weekly schedule with a bundle describing the current
 * filter: page type, selected league ids, all known leagues, a level type and the current date,
 * then waits for a result under request code 1010.
 */
package com.garvavio.mobile.score.activity.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvavio.mobile.score.activity.select.SelectLeagueActivity;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.constants.ViewEnums;

import java.util.ArrayList;

class SelectLeagueClickListener implements View.OnClickListener {
    final WeeklyScheduleActivity activity;

    SelectLeagueClickListener(WeeklyScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent selIntent = new Intent();
        selIntent.setClass(this.activity, SelectLeagueActivity.class);
        Bundle selBundle = new Bundle();
        selBundle.putSerializable("Key_League_From", ViewEnums.PageType.赛程);
        // The casts need the filter state and league store to return ArrayList instances at
        // runtime, or a ClassCastException is thrown here.
        selBundle.putStringArrayList("Key_Selected_League",
                (ArrayList<String>) this.activity.filterState.getSelectedLeagueIds());
        selBundle.putParcelableArrayList("Key_All_League",
                (ArrayList) this.activity.leagueStore.getLeagues());
        // Only clientType 1 sends the type filter's value; every other type sends -1.
        int levelType = ScoreApplication.clientType == 1 ? this.activity.filterState.getTypeFilter().getValue() : -1;
        selBundle.putInt("Key_Level_Type", levelType);
        selBundle.putString("date", this.activity.currentDate);
        selIntent.putExtras(selBundle);
        this.activity.startActivityForResult(selIntent, 1010);
    }
}
