/*
 * Forwards a click on its view to Wq_FenXi.onRefresh, so the button runs the activity's own
 * refresh path.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

    final Wq_FenXi activity;

    RefreshClickListener(Wq_FenXi activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onRefresh();
    }
}
