/*
 * Opens TipListActivity for the current match, passing the enum constant's name as "type", "1" as
 * "matchkind" and the match id.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.content.Intent;
import android.view.View;

import com.garvavio.mobile.score.activity.vcai.TipListActivity;
import com.garvavio.mobile.score.constants.ViewEnums;

class TipListClickListener implements View.OnClickListener {
    final Zq_FenXi owner;

    TipListClickListener(Zq_FenXi owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent i2 = new Intent(owner, TipListActivity.class);
        i2.putExtra("type", ViewEnums.FollowTab.顾问观点.toString());
        i2.putExtra("matchkind", "1");
        // owner.match is read at click time, so a match that CompareDialogListener has already
        // replaced is the one sent.
        i2.putExtra("matchid", owner.match.matchId);
        owner.startActivity(i2);
    }
}
