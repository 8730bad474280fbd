/*
 * Click handler that flips the checked state of one CheckedTextView on each click. It is the
 * FenXiGuess_LP counterpart of the GP toggle listener.
 */
package com.garvavio.mobile.score.activity.guess;

import android.view.View;
import android.widget.CheckedTextView;

class LpCheckToggleListener implements View.OnClickListener {
    final FenXiGuess_LP guessPage;
    final CheckedTextView checkedText;

    public void onClick(View view) {
        // Inverting the current state means two clicks restore the original state.
        this.checkedText.setChecked(!this.checkedText.isChecked());
    }

    LpCheckToggleListener(FenXiGuess_LP fenXiGuess_LP, CheckedTextView checkedTextView) {
        this.guessPage = fenXiGuess_LP;
        this.checkedText = checkedTextView;
    }
}
