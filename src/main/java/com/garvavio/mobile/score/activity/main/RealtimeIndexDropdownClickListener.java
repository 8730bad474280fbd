/*
 * Shows a single-choice dialog of the dates from getDateList. The dialog pre-checks
 * selectedDateIndex, uses the activity itself as the choice listener and is titled with the
 * dpHistory string.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;
import android.widget.ArrayAdapter;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;

class RealtimeIndexDropdownClickListener implements android.view.View.OnClickListener {
    final Lq_RealtimeIndexActivity activity;

    RealtimeIndexDropdownClickListener(Lq_RealtimeIndexActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // The league selection is cleared as soon as the dialog opens, even if it is later
        // dismissed without a choice.
        activity.selectedLeagueIds.clear();
        SimpleDialogBuilder menu = new SimpleDialogBuilder(activity);
        // Each date row is laid out with index_dropdown_item, and the chosen index is delivered to
        // the activity passed as the listener.
        menu.setSingleChoiceItems(
                new ArrayAdapter(activity, R.layout.index_dropdown_item, activity.getDateList()),
                activity.selectedDateIndex,
                activity
        )
                .setTitle((CharSequence)activity.getResString(R.string.dpHistory))
                .create()
                .show();
    }
}
