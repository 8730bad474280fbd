/*
 * Click handler that inverts a second CheckedTextView's checked state on each click for the
 * FenXiGuess_YP page.
 */
package com.garvavio.mobile.score.activity.guess;

import android.view.View;
import android.widget.CheckedTextView;

class YpCheckToggleListener2 implements View.OnClickListener {
    final FenXiGuess_YP guessPage;
    final CheckedTextView checkedText;

    public void onClick(View view) {
        // Flipping the current state means two clicks bring back the original state.
        this.checkedText.setChecked(!this.checkedText.isChecked());
    }

    YpCheckToggleListener2(FenXiGuess_YP fenXiGuess_YP, CheckedTextView checkedTextView) {
        this.guessPage = fenXiGuess_YP;
        this.checkedText = checkedTextView;
    }
}
