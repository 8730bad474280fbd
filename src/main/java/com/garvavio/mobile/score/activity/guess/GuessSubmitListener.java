/*
 * Dialog button handler that submits a guess for the FenXiGuess_GP page. It shows loading,
 * refreshes the match, and then sends fields taken from a string array together with the match
 * minute, the current score and the checkbox state.
 */
package com.garvavio.mobile.score.activity.guess;

import android.content.DialogInterface;
import android.widget.CheckedTextView;

import com.garvavio.mobile.score.common.CommonUtils;

class GuessSubmitListener implements DialogInterface.OnClickListener {
    final FenXiGuess_GP guessPage;
    final String[] values;
    final CheckedTextView checkedText;

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        this.guessPage.showLoading();
        // refreshMatch is called before match is read for the minute and the score.
        this.guessPage.refreshMatch();
        String matchDate = this.guessPage.match.getMinuteNumber();
        // The score is sent as home-away. For example, homeScore 2 and awayScore 1 give "2-1".
        String matchId = this.guessPage.match.homeScore + "-" + this.guessPage.match.awayScore;
        // The checkbox goes out as the string "1" when checked and "0" otherwise.
        String value = this.checkedText.isChecked() ? "1" : "0";
        // Array slots go out in the order 2, 3, 5, 4, 6, so slots 4 and 5 trade places. Slot 1 is
        // turned into the final int by CommonUtils.parseIntSafe, and slot 0 is not used.
        this.guessPage.guessSubmitter.submitGuess(this.guessPage, this.values[2], this.values[3], this.values[5], this.values[4], this.values[6], matchDate, matchId, value, CommonUtils.parseIntSafe(this.values[1]));
    }

    GuessSubmitListener(FenXiGuess_GP fenXiGuess_GP, String[] strArr, CheckedTextView checkedTextView) {
        this.guessPage = fenXiGuess_GP;
        this.values = strArr;
        this.checkedText = checkedTextView;
    }
}
