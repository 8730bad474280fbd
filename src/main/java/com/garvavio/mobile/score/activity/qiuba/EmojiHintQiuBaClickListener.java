/*
 * Click handler that shows EditActivity_QiuBa's fixed toast saying emoji can only be used while
 * editing content.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.view.View;

import com.garvavio.mobile.score.common.ToastUtils;

class EmojiHintQiuBaClickListener implements View.OnClickListener {
    final EditActivity_QiuBa activity;

    EmojiHintQiuBaClickListener(EditActivity_QiuBa activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ToastUtils.show(activity, "表情仅限于编辑内容时使用");
    }
}
