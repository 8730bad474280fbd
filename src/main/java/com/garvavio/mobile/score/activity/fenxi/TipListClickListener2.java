/*
 * Opens TipListActivity on the advisor-opinion tab for the activity's current match, marking the
 * match kind as "2".
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.content.Intent;
import android.view.View;

import com.garvavio.mobile.score.activity.vcai.TipListActivity;
import com.garvavio.mobile.score.constants.ViewEnums;

class TipListClickListener2 implements View.OnClickListener {

    final Lq_FenXi activity;

    TipListClickListener2(Lq_FenXi lqFenXi) {
        this.activity = lqFenXi;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, TipListActivity.class);
        intent.putExtra("type", ViewEnums.FollowTab.顾问观点.toString());
        intent.putExtra("matchkind", "2");
        // activity.match is read when the click happens, not when the listener is built, so it
        // must be set by then.
        intent.putExtra("matchid", activity.match.matchId);
        activity.startActivity(intent);
    }
}
