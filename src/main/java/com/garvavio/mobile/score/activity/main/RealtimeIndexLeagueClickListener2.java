/*
 * Opens league selection for the realtime index page and waits for the result under code 1005,
 * sending the page type, the filter's selected names and its full league list.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvavio.mobile.score.activity.select.SelectLeagueActivity;
import com.garvavio.mobile.score.constants.ViewEnums.PageType;

import java.util.ArrayList;

class RealtimeIndexLeagueClickListener2 implements View.OnClickListener {
    final Wq_RealtimeIndexActivity activity;

    RealtimeIndexLeagueClickListener2(Wq_RealtimeIndexActivity act) { activity = act; }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, SelectLeagueActivity.class);
        Bundle extras = new Bundle();
        extras.putSerializable("Key_League_From", PageType.即时指数);
        // Both lists are cast to ArrayList to fit the bundle methods, so the filter must return
        // ArrayList instances or the casts throw.
        extras.putStringArrayList("Key_Selected_League", (ArrayList) activity.leagueFilter.getNames());
        extras.putParcelableArrayList("Key_All_League", (ArrayList) activity.leagueFilter.getLeagues());
        intent.putExtras(extras);
        activity.startActivityForResult(intent, 1005);
    }
}
