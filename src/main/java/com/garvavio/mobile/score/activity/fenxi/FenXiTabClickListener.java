/*
 * Click listener that opens the activity's basketball analysis for its current match, passing the
 * argument "3".
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.view.View;

class FenXiTabClickListener implements View.OnClickListener {

    final Lq_FenXi activity;

    FenXiTabClickListener(Lq_FenXi lqFenXi) {
        this.activity = lqFenXi;
    }

    @Override
    public void onClick(View v) {
        activity.openLqAnalysis(activity.match, "3");
    }
}
