/*
 * Runs on the Handler's thread and handles one message kind. It finds the adapter row whose
 * subtitle, read as an integer, matches the message's arg1. It clears that row's highlight and
 * redraws the list.
 */
package com.garvavio.mobile.score.adapter;

import android.os.Handler;
import android.os.Message;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.model.ScoreListItem;

class GoingMessageHandler extends Handler {
    final GuessTopUserAdapter owner;

    GoingMessageHandler(GuessTopUserAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        switch(message.what) {
            case R.id.GuessViewTopUserAdapter_Going_1:
                // For example, arg1 = 42 matches a row whose subtitle is "42". Only the first
                // match is changed, because the loop breaks right after it.
                int targetId = message.arg1;

                for(int i = 0; i < this.owner.ˆ.size(); ++i) {
                    if (CommonUtils.parseIntSafe(this.owner.getItem(i).getSubtitle()) == targetId) {
                        ((ScoreListItem)this.owner.getItem(i)).highlighted = false;
                        // Called only when a row actually changed, so a message with no matching
                        // subtitle causes no redraw.
                        this.owner.notifyDataSetChanged();
                        break;
                    }
                }
            default:
        }
    }
}
