/*
 * Handler for FenXiGuess_LP's refresh loops, keyed on R.id message ids. Each branch does its
 * refresh and then schedules the next one of the same kind.
 */
package com.garvavio.mobile.score.activity.guess;

import android.os.Handler;
import android.os.Message;

import com.garvavio.mobile.score.R;

class LpGuessHandler extends Handler {
    final FenXiGuess_LP guessPage;

    LpGuessHandler(FenXiGuess_LP fenXiGuess_LP) {
        this.guessPage = fenXiGuess_LP;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case R.id.MsgID_Guess_Data:
                // Passes "RefreshData" to c_, then queues the next data refresh.
                this.guessPage.c_("RefreshData");
                this.guessPage.scheduleDataRefresh();
                return;
            case R.id.MsgID_Guess_User:
                // Unlike the GP handler, this one requests user data on every tick, with no check
                // of the match status.
                this.guessPage.requestDoneUser();
                this.guessPage.scheduleUserRefresh();
                return;
            default:
                return;
        }
    }
}
