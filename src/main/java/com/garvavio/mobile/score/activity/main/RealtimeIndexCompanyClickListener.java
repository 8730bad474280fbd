/*
 * Clears the realtime index screen's selected league ids, then starts Lq_SelectCompanyActivity for
 * a result under request code 1004.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.view.View;

import com.garvavio.mobile.score.activity.select.Lq_SelectCompanyActivity;

class RealtimeIndexCompanyClickListener implements android.view.View.OnClickListener {
    final Lq_RealtimeIndexActivity activity;

    RealtimeIndexCompanyClickListener(Lq_RealtimeIndexActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // The ids are cleared before launching, so an earlier league filter is dropped even if the
        // company picker is cancelled.
        activity.selectedLeagueIds.clear();

        Intent intent = new Intent();
        intent.setClass(activity, Lq_SelectCompanyActivity.class);
        activity.startActivityForResult(intent, 1004);
    }
}
