/*
 * Click handler that flips the checked state of one CheckedTextView on each click of the view it
 * is attached to.
 */
package com.garvavio.mobile.score.activity.guess;

import android.view.View;
import android.widget.CheckedTextView;

class CheckToggleListener implements View.OnClickListener {
    final FenXiGuess_GP guessPage;
    final CheckedTextView checkedText;

    public void onClick(View view) {
        // The new state is the inverse of the current one, so two clicks restore the original
        // state.
        this.checkedText.setChecked(!this.checkedText.isChecked());
    }

    CheckToggleListener(FenXiGuess_GP fenXiGuess_GP, CheckedTextView checkedTextView) {
        this.guessPage = fenXiGuess_GP;
        this.checkedText = checkedTextView;
    }
}
