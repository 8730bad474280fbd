/*
 * Validates and sends the feedback form of FeedbackActivity. Input is trimmed and stripped of
 * single quotes. Text that starts with "op" and ends in "xt" or "og" goes to
 * CommonUtils.debugLogKeys instead of being sent, and other text under 10 characters is rejected
 * with a toast. Valid text gets device and network info appended, is UTF-8 encoded together with
 * the contact field, and is passed to FeedbackService with the activity as both context and
 * callback.
 */
package com.garvavio.mobile.score.activity.more;

import android.os.Build;
import android.view.View;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ToastUtils;
import com.garvavio.mobile.score.event.SessionManager;
import com.garvavio.mobile.score.fenxi.FeedbackService;
import com.garvavio.mobile.score.model.MatchInfo;

class FeedbackSubmitListener implements View.OnClickListener {
    final FeedbackActivity activity;

    FeedbackSubmitListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 1. 防止重复提交
        if (activity.submitting)
            return;

        // 2. 获取输入的反馈内容
        String feedback = activity.feedbackInput.getText().toString().trim().replaceAll("'", "");
        // For example "open log" takes this branch: nothing is sent, and the form is cleared only
        // when debugLogKeys returns true.
        if (feedback.startsWith("op") && (feedback.endsWith("xt") || feedback.endsWith("og"))) {
            if (CommonUtils.debugLogKeys(feedback)) {
                activity.clearForm();
                activity.showMessage("提交成功");
            }
            return;
        } else if (feedback.equals("") || feedback.length() < 10) {
            String msg = activity.getResString(R.string.tipErrorMsg);
            ToastUtils.show(activity, msg);
            return;
        }

        // 3. 提交反馈
        activity.submitting = true;
        MatchInfo currentUser = SessionManager.getCurrentUser();
        // A user who is not logged in is reported with id 0.
        int userId = (currentUser == null ? 0 : currentUser.getSequenceId());
        // 3 maps to "wq", 2 to "lq", and any other clientType to "zq".
        String clientType = "zq";
        if (ScoreApplication.clientType == 3) {
            clientType = "wq";
        } else if (ScoreApplication.clientType == 2) {
            clientType = "lq";
        }
        String appVersion = activity.versionName;
        String systemVersion = Build.VERSION.RELEASE;

        feedback = feedback + "，" + activity.buildDeviceInfo() + ", " + activity.buildNetworkInfo();
        // The appended device and network text gets the same trim and quote filter as the user's
        // input.
        feedback = feedback.trim().replaceAll("'", ""); // 过滤单引号
        feedback = CommonUtils.encodeUtf8(feedback);
        String contact = activity.contactInput.getText().toString().trim().replaceAll("'", "");
        contact = CommonUtils.encodeUtf8(contact);
        FeedbackService service = new FeedbackService();
        service.submitFeedback(activity, activity, String.valueOf(userId), feedback, clientType,
                appVersion, systemVersion, contact);
    }
}
