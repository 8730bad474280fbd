/*
 * Click listener that opens league information through the activity's openLeagueInfo.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.view.View;

class RefreshClickListener2 implements View.OnClickListener {

    final Lq_FenXi activity;

    RefreshClickListener2(Lq_FenXi lqFenXi) {
        this.activity = lqFenXi;
    }

    @Override
    public void onClick(View v) {
        activity.openLeagueInfo();
    }
}
