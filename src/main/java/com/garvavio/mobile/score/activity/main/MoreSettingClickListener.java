/*
 * Starts the more-settings screen from the More activity on each click, by explicit intent with no
 * extras and no result expected.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.view.View;

import com.garvavio.mobile.score.activity.more.MoreSettingActivity;

class MoreSettingClickListener implements View.OnClickListener {
    final MoreActivity activity;
    MoreSettingClickListener(MoreActivity act) { activity = act; }
    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, MoreSettingActivity.class));
    }
}
