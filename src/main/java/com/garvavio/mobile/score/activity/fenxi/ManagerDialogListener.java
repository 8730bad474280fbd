/*
 * Stores true under "Key_Guess_Image_Set", the same key ImageSetDialogListener sets, then closes
 * the dialog and opens ManagerActivity with the extra "initType" set to "1".
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.content.DialogInterface;
import android.content.Intent;

import com.garvavio.mobile.score.activity.guess.ManagerActivity;
import com.garvavio.mobile.score.app.ScoreApplication;

class ManagerDialogListener implements DialogInterface.OnClickListener {
    final Zq_FenXi owner;

    ManagerDialogListener(Zq_FenXi owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        ScoreApplication.putSharedBoolean(owner, "Key_Guess_Image_Set", true);
        dialog.dismiss();
        Intent intent = new Intent();
        intent.setClass(owner, ManagerActivity.class);
        intent.putExtra("initType", "1");
        owner.startActivity(intent);
    }
}
