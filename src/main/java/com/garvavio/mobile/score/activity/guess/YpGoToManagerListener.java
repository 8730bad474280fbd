/*
 * Dialog button handler for FenXiGuess_YP. It sets the "Key_Guess_Image_Set" shared boolean to
 * true, closes the dialog, and opens ManagerActivity with an "initType" extra of "1".
 */
package com.garvavio.mobile.score.activity.guess;

import android.content.DialogInterface;
import android.content.Intent;

import com.garvavio.mobile.score.app.ScoreApplication;

class YpGoToManagerListener implements DialogInterface.OnClickListener {
    final FenXiGuess_YP guessPage;

    public void onClick(DialogInterface dialogInterface, int i) {
        // The flag is saved before the dialog is dismissed and the new screen starts.
        ScoreApplication.putSharedBoolean(this.guessPage, "Key_Guess_Image_Set", true);
        dialogInterface.dismiss();
        Intent intent = new Intent();
        intent.setClass(this.guessPage, ManagerActivity.class);
        intent.putExtra("initType", "1");
        this.guessPage.startActivity(intent);
    }

    YpGoToManagerListener(FenXiGuess_YP fenXiGuess_YP) {
        this.guessPage = fenXiGuess_YP;
    }
}
