/*
 * Opens SelectLeagueActivity for a result from FinalScoreActivity. It passes the selected league
 * ids, all known leagues, the level filter and the current date in one bundle, and the activity
 * receives the answer under request code 1009.
 */
package com.garvavio.mobile.score.activity.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvavio.mobile.score.activity.select.SelectLeagueActivity;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.constants.ViewEnums;

import java.util.ArrayList;

class LeagueSelectClickListener implements View.OnClickListener {
    final FinalScoreActivity activity;

    LeagueSelectClickListener(FinalScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, SelectLeagueActivity.class);
        Bundle bundle = new Bundle(); // 关联数据的联赛列表
        bundle.putSerializable("Key_League_From", ViewEnums.PageType.赛果);
        // Both casts expect matchStore and leagueManager to return ArrayList instances; any other
        // List type throws ClassCastException here.
        bundle.putStringArrayList("Key_Selected_League",
                (ArrayList<String>) activity.matchStore.getSelectedLeagueIds()); // 选中的联赛
        bundle.putParcelableArrayList("Key_All_League",
                (ArrayList) activity.leagueManager.getLeagues()); // 全部联赛
        // Only clientType 1 sends its level filter value; every other client type sends -1.
        bundle.putInt("Key_Level_Type",
                ScoreApplication.clientType == 1 ? activity.matchStore
                        .getTypeFilter().getValue() : -1); // 足球的联赛等级
        bundle.putString("date", activity.currentDate);
        intent.putExtras(bundle);

        activity.startActivityForResult(intent, 1009);
    }
}
