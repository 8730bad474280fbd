/*
 * Launches SelectLeagueActivity for request code 1005 from the realtime index screen. The Bundle
 * carries the page type, the league store's names and leagues, the current category value, the
 * selected date and the index company id.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvavio.mobile.score.activity.select.SelectLeagueActivity;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.constants.ViewEnums;

import java.util.ArrayList;

class RealtimeIndexLeagueClickListener implements android.view.View.OnClickListener {
    final Lq_RealtimeIndexActivity activity;

    RealtimeIndexLeagueClickListener(Lq_RealtimeIndexActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, SelectLeagueActivity.class);

        Bundle data = new Bundle();
        data.putSerializable("Key_League_From", ViewEnums.PageType.即时指数);
        // The raw casts need both lists to be ArrayList instances, otherwise ClassCastException is
        // thrown.
        data.putStringArrayList("Key_Selected_League", (ArrayList)activity.leagueStore.getNames());
        data.putParcelableArrayList("Key_All_League", (ArrayList)activity.leagueStore.getLeagues());
        // getCurrentCategory must return a non-null value here, or the getValue call fails.
        data.putInt("Key_Level_Type", activity.matchStore.getCurrentCategory().getValue());
        data.putString("OddsIndexDate", activity.selectedDate);
        // The company id comes from the ShareKey_ClientSet_Lq_Index_Company preference, with "3"
        // used when nothing is stored.
        data.putString("OddsIndexCompanyId", ScoreApplication.getSharedString(activity, "ShareKey_ClientSet_Lq_Index_Company", "3"));
        intent.putExtras(data);

        activity.startActivityForResult(intent, 1005);
    }
}
