/*
 * Watches the hours field and calls activity.onCount(1) after every edit; the before-change and
 * on-change callbacks do nothing.
 */
package com.garvavio.mobile.score.activity.vcai;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Recomputes the cost shown on ApplyTipActivity whenever the hours field changes.
 */
class HoursTextWatcher implements TextWatcher {
    final ApplyTipActivity activity;

    HoursTextWatcher(ApplyTipActivity activity) { this.activity = activity; }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Fires after every change, including one that empties the field.
        activity.onCount(1);
    }
}
