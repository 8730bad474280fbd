/*
 * Dialog button handler for FenXiGuess_LP that keeps three strings and a count from construction.
 * On click it sets the "Key_Guess_Image_Set" flag to true, shows loading, and hands the values to
 * guessSubmitter.submitBasketGuess.
 */
package com.garvavio.mobile.score.activity.guess;

import android.content.DialogInterface;

import com.garvavio.mobile.score.app.ScoreApplication;

class LpGuessConfirmListener implements DialogInterface.OnClickListener {
    final FenXiGuess_LP guessPage;
    final String value1, value2, value3;
    final int count;

    public void onClick(DialogInterface dialogInterface, int i) {
        ScoreApplication.putSharedBoolean(this.guessPage, "Key_Guess_Image_Set", true);
        dialogInterface.dismiss();
        this.guessPage.showLoading();
        // The arguments are passed in the order they were captured, with the count last.
        this.guessPage.guessSubmitter.submitBasketGuess(this.guessPage, this.value1, this.value2, this.value3, this.count);
    }

    LpGuessConfirmListener(FenXiGuess_LP fenXiGuess_LP, String str, String str2, String str3, int i) {
        this.guessPage = fenXiGuess_LP;
        this.value1 = str;
        this.value2 = str2;
        this.value3 = str3;
        this.count = i;
    }
}
