/*
 * Click handler that flips the checked state of the CheckedTextView given at construction,
 * whichever view was clicked, so it can toggle a view other than the one it is attached to.
 */
package com.garvavio.mobile.score.common;

import android.view.View;
import android.widget.CheckedTextView;

class ToggleCheckListener implements View.OnClickListener {
    final BaseActivity activity;
    final CheckedTextView checkedView;

    ToggleCheckListener(BaseActivity activity, CheckedTextView checkedView) {
        this.activity = activity;
        this.checkedView = checkedView;
    }

    @Override
    public void onClick(View v) {
        checkedView.setChecked(!checkedView.isChecked());
    }
}
