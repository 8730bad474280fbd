/*
 * When the other-amount field gains focus, calls resetType1Buttons, marks etOther selected and
 * passes its current text to onText; losing focus does nothing.
 */
package com.garvavio.mobile.score.activity.guess;

import android.view.View;

class ChangeFocusListener implements View.OnFocusChangeListener {
    final ChangeActivity activity;

    ChangeFocusListener(ChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.resetType1Buttons();
            activity.etOther.setSelected(true);
            activity.onText(activity.etOther.getText().toString());
        }
    }
}
