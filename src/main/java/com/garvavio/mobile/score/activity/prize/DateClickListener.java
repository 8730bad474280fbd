/*
 * Switches the daily ranking to the tapped date button, keeping one date selected and storing it
 * as the view requestDailyProfit reads its date from.
 */
package com.garvavio.mobile.score.activity.prize;

import android.view.View;
import android.view.View.OnClickListener;

class DateClickListener implements OnClickListener {
    final RankActivity activity;

    DateClickListener(RankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clearDateSelection();
        v.setSelected(true);
        activity.selectedDateView = v;
        activity.dailyProfitAdapter.notifyDataSetChanged();
        activity.dailyProfitList.ᴵ();
    }
}
