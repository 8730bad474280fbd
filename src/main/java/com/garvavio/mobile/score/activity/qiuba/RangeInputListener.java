/*
 * Dialog button handler that reads a whole number from the edit text, checks it against an
 * inclusive range and, when it fits, closes the dialog, shows loading and runs a
 * CachedTextNetworkTask for ApiUrls.getPubHoursUrl. The activity's qiubaId is turned into an int
 * before it goes into that URL.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.content.DialogInterface;

import com.garvavio.mobile.score.common.CachedTextNetworkTask;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ToastUtils;
import com.garvavio.mobile.score.network.ApiUrls;
import com.garvavio.mobile.score.widget.CustomEditText;

class RangeInputListener implements DialogInterface.OnClickListener {
    final QiuBaDetailActivity activity;
    final CustomEditText editText;
    final int minValue;
    final int maxValue;

    RangeInputListener(QiuBaDetailActivity activity, CustomEditText editText, int minValue, int maxValue) {
        this.activity = activity;
        this.editText = editText;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The text is trimmed before parsing, so " 12 " is read as 12.
        int value = CommonUtils.parseIntSafe(editText.getText().toString().trim());
        // Both bounds are allowed: with minValue 1 and maxValue 24, 24 passes and 25 shows a toast
        // naming the range.
        if (value < minValue || value > maxValue) {
            ToastUtils.show(activity, "请输入" + minValue + "至" + maxValue);
            // Returning before dismiss means nothing is sent and the loading state is never shown
            // for a rejected value.
            return;
        }
        dialog.dismiss();
        activity.showLoading();
        CachedTextNetworkTask networkTask = new CachedTextNetworkTask(activity,
                0, "", "", ApiUrls.getPubHoursUrl(2, CommonUtils.parseIntSafe(activity.qiubaId), value));
        networkTask.execute();
    }
}
