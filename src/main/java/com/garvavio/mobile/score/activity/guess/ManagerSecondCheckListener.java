/*
 * Click handler that keeps two CheckedTextViews as a pair. Every click sets checkedOne checked and
 * checkedTwo cleared, regardless of the tapped view or the current state.
 */
package com.garvavio.mobile.score.activity.guess;

import android.view.View;
import android.widget.CheckedTextView;

/**
 * Second checked text view click listener - checks one view and unchecks the other
 */
class ManagerSecondCheckListener implements View.OnClickListener {
    final ManagerActivity activity;
    final CheckedTextView checkedOne;
    final CheckedTextView checkedTwo;

    ManagerSecondCheckListener(ManagerActivity activity, CheckedTextView checkedOne, CheckedTextView checkedTwo) {
        this.activity = activity;
        this.checkedOne = checkedOne;
        this.checkedTwo = checkedTwo;
    }

    @Override
    public void onClick(View v) {
        checkedOne.setChecked(true);
        checkedTwo.setChecked(false);
    }
}
