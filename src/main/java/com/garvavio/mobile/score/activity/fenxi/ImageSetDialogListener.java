/*
 * Confirms a dialog by storing true under "Key_Guess_Image_Set", closing the dialog, showing
 * loading, and then submitting through the owner's actionHelper with a call chosen by type.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.content.DialogInterface;

import com.garvavio.mobile.score.app.ScoreApplication;

class ImageSetDialogListener implements DialogInterface.OnClickListener {
    final Zq_FenXi owner;
    final String text1, text2, text3, text4, text5, text6;
    final int type;
    final int number;

    ImageSetDialogListener(Zq_FenXi owner, int type, String text1, String text2, String text3, String text4, String text5, int number, String text6) {
        this.owner = owner;
        this.type = type;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.number = number;
        this.text6 = text6;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        ScoreApplication.putSharedBoolean(owner, "Key_Guess_Image_Set", true);
        dialog.dismiss();
        owner.showLoading();
        // Type 2 sends text1 to text5, type 5 sends text1, text6, text2 and text4, and any other
        // type sends text1, text4 and text2; number is the last argument in every call.
        if (type == 2)
            owner.actionHelper.submitGuess(owner, text1, text2, text3, text4, text5, number);
        else if (type == 5)
            owner.actionHelper.submitGuessText(owner, text1, text6, text2, text4, number);
        else
            owner.actionHelper.submitGuess(owner, text1, text4, text2, number);
    }
}
