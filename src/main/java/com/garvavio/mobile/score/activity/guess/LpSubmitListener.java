/*
 * Dialog button handler that submits a FenXiGuess_LP guess. It sends array slots 2, 4 and 3 in
 * that order, the checkbox as "1" or "0", and slot 1 parsed to an int by CommonUtils.parseIntSafe.
 */
package com.garvavio.mobile.score.activity.guess;

import android.content.DialogInterface;
import android.widget.CheckedTextView;

import com.garvavio.mobile.score.common.CommonUtils;

class LpSubmitListener implements DialogInterface.OnClickListener {
    final FenXiGuess_LP guessPage;
    final String[] values;
    final CheckedTextView checkedText;

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // Loading is shown before submitGuess is called, so the page shows progress while the
        // request runs.
        this.guessPage.showLoading();
        this.guessPage.guessSubmitter.submitGuess(this.guessPage, this.values[2], this.values[4], this.values[3], this.checkedText.isChecked() ? "1" : "0", CommonUtils.parseIntSafe(this.values[1]));
    }

    LpSubmitListener(FenXiGuess_LP fenXiGuess_LP, String[] strArr, CheckedTextView checkedTextView) {
        this.guessPage = fenXiGuess_LP;
        this.values = strArr;
        this.checkedText = checkedTextView;
    }
}
