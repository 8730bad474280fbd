/*
 * Shows a single-choice dialog of dates built by the activity, with selectedDayIndex preselected
 * and the activity as the choice listener.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;
import android.widget.ArrayAdapter;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;

class RealtimeIndexHistoryClickListener implements View.OnClickListener {
    final Wq_RealtimeIndexActivity activity;

    RealtimeIndexHistoryClickListener(Wq_RealtimeIndexActivity act) { activity = act; }

    @Override
    public void onClick(View view) {
        // The selected leagues are cleared as soon as the dialog opens, even if the user then
        // picks no date.
        activity.oddsCache.clearSelectedLeagues();
        new SimpleDialogBuilder(activity)
                .setSingleChoiceItems(new ArrayAdapter(activity, R.layout.index_dropdown_item, activity.buildDateList()), activity.selectedDayIndex, activity)
                .setTitle((CharSequence) activity.getResString(R.string.dpHistory)).create().show();
    }
}
