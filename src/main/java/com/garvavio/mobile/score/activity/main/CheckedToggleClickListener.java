/*
 * Flips the checked state of the CheckedTextView captured at construction on each click, whichever
 * view actually fired the click.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;
import android.widget.CheckedTextView;

class CheckedToggleClickListener implements View.OnClickListener {
    final Score_MainActivity activity;
    final CheckedTextView view;
    CheckedToggleClickListener(Score_MainActivity act, CheckedTextView v) { activity = act; view = v; }
    @Override
    public void onClick(View view2) {
        CheckedTextView selector = view;
        selector.setChecked(!selector.isChecked());
    }
}
