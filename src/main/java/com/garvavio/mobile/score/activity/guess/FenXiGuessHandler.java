/*
 * Dispatches the two guess timer messages: MsgID_Guess_Data calls c_ with "RefreshData" and then
 * scheduleDataRefresh, and MsgID_Guess_User calls requestGuessDetail and then scheduleUserRefresh.
 * Any other message id is ignored.
 */
package com.garvavio.mobile.score.activity.guess;

import android.os.Handler;
import android.os.Message;

import com.garvavio.mobile.score.R;

class FenXiGuessHandler extends Handler {
    final FenXiGuess_YP fenXiGuess;

    FenXiGuessHandler(FenXiGuess_YP fenXiGuess) {
        super();
        this.fenXiGuess = fenXiGuess;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case R.id.MsgID_Guess_Data:
                fenXiGuess.c_("RefreshData");
                fenXiGuess.scheduleDataRefresh();
                break;
            case R.id.MsgID_Guess_User:
                fenXiGuess.requestGuessDetail();
                fenXiGuess.scheduleUserRefresh();
                break;
            default:
                break;
        }
    }

}
