/*
 * Each click flips the checked state of the given CheckedTextView, turning it off if it was on and
 * on if it was off.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.view.View;
import android.widget.CheckedTextView;

class CheckToggleListener implements View.OnClickListener {
    final Zq_FenXi owner;
    final CheckedTextView checkBox;

    CheckToggleListener(Zq_FenXi owner, CheckedTextView checkBox) {
        this.owner = owner;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        checkBox.setChecked(!checkBox.isChecked());
    }
}
