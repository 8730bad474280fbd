/*
 * Dialog button handler that holds five strings and a count captured when the dialog was built. On
 * click it stores the "Key_Guess_Image_Set" flag as true, shows loading, and passes those values
 * unchanged to guessSubmitter.submitGuess.
 */
package com.garvavio.mobile.score.activity.guess;

import android.content.DialogInterface;

import com.garvavio.mobile.score.app.ScoreApplication;

class GuessImageSetConfirmListener implements DialogInterface.OnClickListener {
    final FenXiGuess_GP guessPage;
    final String value1, value2, value3, value4, value5;
    final int count;

    public void onClick(DialogInterface dialogInterface, int i) {
        ScoreApplication.putSharedBoolean(this.guessPage, "Key_Guess_Image_Set", true);
        dialogInterface.dismiss();
        this.guessPage.showLoading();
        // The arguments were fixed at construction, so later changes on the page do not alter what
        // this click submits.
        this.guessPage.guessSubmitter.submitGuess(this.guessPage, this.value1, this.value2, this.value3, this.value4, this.value5, this.count);
    }

    GuessImageSetConfirmListener(FenXiGuess_GP fenXiGuess_GP, String str, String str2, String str3, String str4, String str5, int i) {
        this.guessPage = fenXiGuess_GP;
        this.value1 = str;
        this.value2 = str2;
        this.value3 = str3;
        this.value4 = str4;
        this.value5 = str5;
        this.count = i;
    }
}
