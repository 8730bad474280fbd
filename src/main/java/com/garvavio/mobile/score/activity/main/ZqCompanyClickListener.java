/*
 * Opens company selection for the Zq realtime index and waits for its result under code 1006,
 * after clearing the activity's selected league ids.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.view.View;

import com.garvavio.mobile.score.activity.select.SelectCompanyActivity;

class ZqCompanyClickListener implements View.OnClickListener {
    final Zq_RealtimeIndexActivity activity;

    ZqCompanyClickListener(Zq_RealtimeIndexActivity act) { activity = act; }

    @Override
    public void onClick(View view) {
        // The ids are cleared before the screen opens, even if the selection is then cancelled.
        activity.selectedLeagueIds.clear();
        Intent intent = new Intent();
        intent.setClass(activity, SelectCompanyActivity.class);
        activity.startActivityForResult(intent, 1006);
    }
}
