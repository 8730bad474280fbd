/*
 * Debounces edits of a CustomEditText: each change stores the current time in the field's
 * lastChangeTime and posts a delayed message to its handler.
 */
package com.garvavio.mobile.score.widget;

import android.text.Editable;
import android.text.TextWatcher;

import com.garvavio.mobile.score.R;

import java.util.Date;

/**
 * Notes the time of each change and asks EditTextHandler to check again after 500 ms.
 */
class TextChangeWatcher implements TextWatcher {
    final CustomEditText editText;

    TextChangeWatcher(CustomEditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        editText.lastChangeTime = new Date().getTime();
        // Earlier messages are not removed, so several can be pending at once; lastChangeTime is
        // the one value they all see, and it holds the latest edit.
        editText.handler.sendEmptyMessageDelayed(R.id.MsgID_EditText, 500);
    }
}
