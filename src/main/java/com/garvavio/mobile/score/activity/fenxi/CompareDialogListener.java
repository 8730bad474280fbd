/*
 * Handles the dialog's confirm button by closing the dialog, showing the loading state and
 * submitting a guess through the owner's actionHelper, with the call chosen by gameType. Every
 * branch reads the options array by fixed index and passes options[1] through
 * CommonUtils.parseIntSafe as the numeric argument. The checkbox state is sent as "1" when checked
 * and "0" otherwise.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.content.DialogInterface;
import android.widget.CheckedTextView;

import com.garvavio.mobile.score.common.CommonUtils;

class CompareDialogListener implements DialogInterface.OnClickListener {
    final Zq_FenXi owner;
    final String[] options;
    final CheckedTextView checkBox;

    CompareDialogListener(Zq_FenXi owner, String[] options, CheckedTextView checkBox) {
        this.owner = owner;
        this.options = options;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
        owner.showLoading();
        // Only gameType "2" looks the match up again before submitting, so its name and score come
        // from the latest lookup.
        if (owner.gameType.equals("2")) {
            // Name and score are read before the lookup, because findZqMatch may return null;
            // owner.match is replaced only by a match that is found.
            String matchName = owner.match.getMinuteNumber();
            String matchScore = owner.match.homeScore + "-" + owner.match.awayScore;
            com.garvavio.mobile.score.model.Zq_Match found = owner.findZqMatch(owner.match.matchId);
            if (found != null) {
                owner.match = found;
                matchName = owner.match.getMinuteNumber();
                matchScore = owner.match.homeScore + "-" + owner.match.awayScore;
            }
            owner.actionHelper.submitGuess(owner, options[2], options[3], options[5], options[4], options[6],
                    matchName, matchScore, checkBox.isChecked() ? "1" : "0", CommonUtils.parseIntSafe(options[1]));
        } else if (owner.gameType.equals("5")) {
            owner.actionHelper.submitGuessText(owner, options[2], options[5], options[3], options[4],
                    checkBox.isChecked() ? "1" : "0", CommonUtils.parseIntSafe(options[1]));
        } else {
            // Any gameType other than "2" or "5" lands here and passes a fixed 0 as the last
            // argument.
            owner.actionHelper.submitGuess(owner, options[2], options[4], options[3],
                    checkBox.isChecked() ? "1" : "0", CommonUtils.parseIntSafe(options[1]), 0);
        }
    }
}
