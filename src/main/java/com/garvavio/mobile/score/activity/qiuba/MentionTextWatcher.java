/*
 * Watches EditActivity's post text and only warns, with a long toast, once five or more mentions
 * exist and the text ends with '@'. Input is never blocked or trimmed.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.text.Editable;
import android.text.TextWatcher;

import com.garvavio.mobile.score.common.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class MentionTextWatcher implements TextWatcher {
    final EditActivity activity;

    MentionTextWatcher(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // postType "1" skips the check, and so does any text whose last character is not '@'.
        if (!activity.postType.equals("1") && s.toString().endsWith("@")) {
            // A mention is '@' plus one or more non-whitespace characters, so "@a @b @" counts 2
            // because the final bare '@' is not matched.
            Pattern pattern = Pattern.compile("@[^\\s]+");
            Matcher matcher = pattern.matcher(s);
            int mentionCount = 0;
            while (matcher.find()) {
                mentionCount++;
            }
            if (mentionCount >= 5) {
                ToastUtils.showLong(activity, "最多只能@5个用户");
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
