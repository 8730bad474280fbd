/*
 * Dialog button handler that reads a whole number, checks it against an inclusive range and, when
 * it fits, closes the dialog, shows loading and runs a CachedTextNetworkTask for
 * ApiUrls.getBallpubStep2Url with the activity's topicId.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.content.DialogInterface;

import com.garvavio.mobile.score.common.CachedTextNetworkTask;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ToastUtils;
import com.garvavio.mobile.score.network.ApiUrls;
import com.garvavio.mobile.score.widget.CustomEditText;

class TopicRangeInputListener implements DialogInterface.OnClickListener {
    final TopicDetailActivity activity;
    final CustomEditText editText;
    final int minValue;
    final int maxValue;

    TopicRangeInputListener(TopicDetailActivity activity, CustomEditText editText, int minValue, int maxValue) {
        this.activity = activity;
        this.editText = editText;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The text is trimmed before parsing, so " 5 " is read as 5.
        int value = CommonUtils.parseIntSafe(editText.getText().toString().trim());
        // Both bounds are allowed: with minValue 10 and maxValue 100, 100 passes and 101 shows a
        // toast naming the range.
        if (value < minValue || value > maxValue) {
            ToastUtils.show(activity, "请输入" + minValue + "至" + maxValue);
            // Returning before dismiss means no request is made and loading is not shown for a
            // rejected value.
            return;
        }
        dialog.dismiss();
        activity.showLoading();
        CachedTextNetworkTask networkTask = new CachedTextNetworkTask(activity,
                0, "", "", ApiUrls.getBallpubStep2Url(activity.topicId, value));
        networkTask.execute();
    }
}
