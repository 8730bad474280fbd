/*
 * Dialog button handler that submits a FenXiGuess_YP guess built from array slots 2, 4 and 3 in
 * that order, two checkbox states, and slot 1 parsed by CommonUtils.parseIntSafe.
 */
package com.garvavio.mobile.score.activity.guess;

import android.content.DialogInterface;
import android.widget.CheckedTextView;

import com.garvavio.mobile.score.common.CommonUtils;

class YpSubmitListener implements DialogInterface.OnClickListener {
    final FenXiGuess_YP guessPage;
    final String[] values;
    final CheckedTextView checkedText;
    final CheckedTextView checkedText2;

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        this.guessPage.showLoading();
        // The two checkboxes are encoded differently. The first goes out as the string "1" or "0",
        // the second as the int 1 or 0 in the last argument. For example, first checked and second
        // unchecked gives "1" and 0.
        this.guessPage.guessSubmitter.submitGuess(this.guessPage, this.values[2], this.values[4], this.values[3], this.checkedText.isChecked() ? "1" : "0", CommonUtils.parseIntSafe(this.values[1]), this.checkedText2.isChecked() ? 1 : 0);
    }

    YpSubmitListener(FenXiGuess_YP fenXiGuess_YP, String[] strArr, CheckedTextView checkedTextView, CheckedTextView checkedTextView2) {
        this.guessPage = fenXiGuess_YP;
        this.values = strArr;
        this.checkedText = checkedTextView;
        this.checkedText2 = checkedTextView2;
    }
}
