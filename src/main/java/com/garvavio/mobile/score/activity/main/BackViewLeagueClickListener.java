/*
 * Opens the league picker from BackViewActivity on click. onClick packs the page type, the
 * selected league names and the leagues of the match manager's selection into a Bundle. It then
 * starts SelectLeagueActivity for a result under the activity's requestLeague code, so the choice
 * comes back to BackViewActivity's result handling.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvavio.mobile.score.activity.select.SelectLeagueActivity;
import com.garvavio.mobile.score.constants.ViewEnums;

import java.util.ArrayList;

class BackViewLeagueClickListener implements android.view.View.OnClickListener {
    final BackViewActivity activity;

    BackViewLeagueClickListener(BackViewActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, SelectLeagueActivity.class);

        Bundle data = new Bundle();
        data.putSerializable("Key_League_From", ViewEnums.PageType.关注回查);
        // The raw casts require both lists to be real ArrayList instances; any other List type
        // throws ClassCastException here.
        data.putStringArrayList("Key_Selected_League", (ArrayList)activity.matchManager.getLeagueNames());
        data.putParcelableArrayList("Key_All_League", (ArrayList)activity.matchManager.getSelection().getLeagues());
        intent.putExtras(data);

        activity.startActivityForResult(intent, activity.requestLeague);
    }
}
