/*
 * Handles the CustomEditText message and passes the field's current text to its listener only when
 * at least 500 ms have passed since editText.lastChangeTime. A message that arrives sooner after
 * the last change is dropped.
 */
package com.garvavio.mobile.score.widget;

import android.os.Handler;
import android.os.Message;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.Logger;

import java.util.Date;

class EditTextHandler extends Handler {
    final CustomEditText editText;
    EditTextHandler(CustomEditText editText){
        this.editText = editText;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case R.id.MsgID_EditText: {
                // This is a millisecond difference, so a change made 300 ms ago gives 300 and no
                // callback.
                long interval = new Date().getTime() - editText.lastChangeTime;
                if (interval >= 500) {
                    Logger.debug("do onCallBackAction");
                    if (editText.listener!= null) {
                        final String text = editText.getText().toString();
                        editText.listener.onText(text);
                    }
                }
            }
        }
    }
}
