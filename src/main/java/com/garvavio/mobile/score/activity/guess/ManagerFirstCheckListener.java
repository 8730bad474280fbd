/*
 * Click handler that makes two CheckedTextViews act as a pair. On every click, whichever view was
 * tapped and whatever the current state, checkedOne becomes checked and checkedTwo is cleared.
 */
package com.garvavio.mobile.score.activity.guess;

import android.view.View;
import android.widget.CheckedTextView;

/**
 * First checked text view click listener - checks one view and unchecks the other
 */
class ManagerFirstCheckListener implements View.OnClickListener {
    final ManagerActivity activity;
    final CheckedTextView checkedOne;
    final CheckedTextView checkedTwo;

    ManagerFirstCheckListener(ManagerActivity activity, CheckedTextView checkedOne, CheckedTextView checkedTwo) {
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
