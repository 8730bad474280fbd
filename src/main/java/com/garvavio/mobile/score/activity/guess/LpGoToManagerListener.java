/*
 * Dialog button handler for the FenXiGuess_LP page. It stores the "Key_Guess_Image_Set" shared
 * boolean as true, closes the dialog, and opens ManagerActivity with an "initType" extra of "1".
 */
package com.garvavio.mobile.score.activity.guess;

import android.content.DialogInterface;
import android.content.Intent;

import com.garvavio.mobile.score.app.ScoreApplication;

class LpGoToManagerListener implements DialogInterface.OnClickListener {
    final FenXiGuess_LP guessPage;

    public void onClick(DialogInterface dialogInterface, int i) {
        // The flag is stored before the dialog closes and navigation starts.
        ScoreApplication.putSharedBoolean(this.guessPage, "Key_Guess_Image_Set", true);
        dialogInterface.dismiss();
        Intent intent = new Intent();
        intent.setClass(this.guessPage, ManagerActivity.class);
        intent.putExtra("initType", "1");
        this.guessPage.startActivity(intent);
    }

    LpGoToManagerListener(FenXiGuess_LP fenXiGuess_LP) {
        this.guessPage = fenXiGuess_LP;
    }
}
