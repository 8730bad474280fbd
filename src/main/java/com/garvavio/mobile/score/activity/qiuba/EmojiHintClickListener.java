/*
 * Click handler that shows a toast saying emoji are limited to editing content; when postType is
 * "4", the message refers to paid content.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.view.View;

import com.garvavio.mobile.score.common.ToastUtils;

class EmojiHintClickListener implements View.OnClickListener {
    final EditActivity activity;

    EmojiHintClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ToastUtils.show(activity, "表情仅限于编辑" + (activity.postType.equals("4") ? "付费" : "") + "内容时使用");
    }
}
