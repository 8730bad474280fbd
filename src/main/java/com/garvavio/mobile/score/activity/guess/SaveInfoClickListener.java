/*
 * Save-button handler for EditIDNumberActivity. When the real name is not empty and the ID number
 * is valid, it shows a warning dialog before anything is saved.
 */
package com.garvavio.mobile.score.activity.guess;

import android.view.View;

import com.garvavio.mobile.score.widget.SimpleDialogBuilder;

class SaveInfoClickListener implements View.OnClickListener {
    final EditIDNumberActivity activity;

    public void onClick(View view) {
        if (this.activity.isNotEmpty(this.activity.realNameInput) && this.activity.isIdNumberValid()) {
            // The message warns that the data cannot be changed later and that wrong data blocks
            // top-ups. Only the confirm button saves, through SaveConfirmListener; the back button
            // has a null listener and just closes.
            new SimpleDialogBuilder(this.activity).setMessage("不可修改，资料错误会没法充值！").addButton("确认保存", new SaveConfirmListener(this)).addButton("返回修改", null).create().show();
        }
    }

    SaveInfoClickListener(EditIDNumberActivity editIDNumberActivity) {
        this.activity = editIDNumberActivity;
    }
}
