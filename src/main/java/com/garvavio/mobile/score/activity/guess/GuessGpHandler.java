/*
 * Handler that keeps the FenXiGuess_GP page's two refresh loops running. Each of the codes 1022
 * and 1023 triggers its own work and then reschedules itself. Any other code is ignored.
 */
package com.garvavio.mobile.score.activity.guess;

import android.os.Handler;
import android.os.Message;

import com.garvavio.mobile.score.common.Logger;

class GuessGpHandler extends Handler {
    final FenXiGuess_GP guessPage;

    GuessGpHandler(FenXiGuess_GP fenXiGuess_GP) {
        this.guessPage = fenXiGuess_GP;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 1022:
                // Passes "RefreshData" to c_, then queues the next data refresh.
                this.guessPage.c_("RefreshData");
                this.guessPage.scheduleDataRefresh();
                return;
            case 1023:
                // User data is requested only when matchStatus is 3 or 5; otherwise only a log
                // line is written. The next user refresh is scheduled either way, so the loop
                // never stops here.
                if (this.guessPage.matchStatus == 3 || this.guessPage.matchStatus == 5) {
                    this.guessPage.requestDoneUser();
                } else {
                    Logger.info("Refresh User Cancel");
                }
                this.guessPage.scheduleUserRefresh();
                return;
            default:
                return;
        }
    }
}
