/*
 * Forwards each ResizeLayout size change to EditActivity_QiuBa's keyboardHandler as a new Message
 * whose arg1 is the height change h - oldh, for example 700 - 1200 = -500 when the layout shrinks.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.os.Message;

import com.garvavio.mobile.score.widget.ResizeLayout;

class EditQiuBaResizeListener implements ResizeLayout.ResizeListener {
    final EditActivity_QiuBa activity;

    EditQiuBaResizeListener(EditActivity_QiuBa activity) {
        this.activity = activity;
    }

    @Override
    public void onResize(int w, int h, int oldw, int oldh) {
        Message msg = new Message();
        msg.arg1 = h - oldh;
        activity.keyboardHandler.sendMessage(msg);
    }
}
