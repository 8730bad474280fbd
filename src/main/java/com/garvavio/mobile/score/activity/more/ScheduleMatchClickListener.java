/*
 * Routes a tap on a weekly schedule list row to the analysis screen that matches
 * ScoreApplication.clientType, reading the row from that type's adapter on the activity.
 */
package com.garvavio.mobile.score.activity.more;

import android.view.View;
import android.widget.AdapterView;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.model.Lq_Match;
import com.garvavio.mobile.score.model.Zq_Match;

class ScheduleMatchClickListener implements AdapterView.OnItemClickListener {
    final WeeklyScheduleActivity activity;

    ScheduleMatchClickListener(WeeklyScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Zq_Match zqItem;
        Lq_Match lqItem;
        // For clientType 1 header rows are skipped; clientType 2 opens any non-null row, and other
        // types ignore the tap. Both calls pass an empty second argument.
        if (ScoreApplication.clientType == 1) {
            zqItem = this.activity.zqAdapter.getItem(position);
            if (zqItem != null && !zqItem.isHeader) {
                this.activity.openZqAnalysis(zqItem, "");
            }
        } else if (ScoreApplication.clientType == 2 && (lqItem = this.activity.lqAdapter.getItem(position)) != null) {
            this.activity.openLqAnalysis(lqItem, "");
        }
    }
}
