/*
 * Click handler on MessageActivity that asks for confirmation before clearing. The OK button runs
 * MessageClearConfirmListener, which is given this listener so it can reach the activity; the
 * cancel button has no handler.
 */
package com.garvavio.mobile.score.activity.guess;

import android.view.View;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;

/**
 * Clear button listener - shows confirmation dialog for clearing all messages
 */
class MessageClearListener implements View.OnClickListener {
    final MessageActivity activity;

    MessageClearListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        var builder = new SimpleDialogBuilder(activity);
        builder.setMessage("是否清空消息列表？").addButton(activity.getResString(R.string.ok), new MessageClearConfirmListener(this))
            .addButton(activity.getResString(R.string.cancl), null).create().show();
    }
}
