/*
 * Routes a tap on FinalScoreActivity's flat match list to the analysis screen for the current
 * client type. clientType 1 reads a Zq_Match from zqAdapter, clientType 2 reads an Lq_Match from
 * lqAdapter, and any other type does nothing.
 */
package com.garvavio.mobile.score.activity.more;

import android.view.View;
import android.widget.AdapterView;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.model.Lq_Match;
import com.garvavio.mobile.score.model.Zq_Match;

class MatchItemClickListener implements AdapterView.OnItemClickListener {
    final FinalScoreActivity activity;

    MatchItemClickListener(FinalScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int itemIndex,
                            long itemId) {

        if (ScoreApplication.clientType == 1) {
            Zq_Match item = activity.zqAdapter.getItem(itemIndex);
            // Header是不显示的
            if (item != null && !item.isHeader) {
                activity.openZqAnalysis(item, "");
            }
        } else if (ScoreApplication.clientType == 2) {
            Lq_Match item = activity.lqAdapter.getItem(itemIndex);
            if (item != null) {
                activity.openLqAnalysis(item, "");
            }
        }
    }
}
