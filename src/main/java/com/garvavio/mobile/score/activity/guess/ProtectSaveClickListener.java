/*
 * Save-button handler for EditPwdProtectActivity. It validates the old and new security answers
 * and reads the question chosen at selectedIndex. Each of the three strings goes through
 * CommonUtils.rsaDecrypt before guessApi.saveProtectQuestion is called.
 */
package com.garvavio.mobile.score.activity.guess;

import android.view.View;

import com.garvavio.mobile.score.common.CommonUtils;

class ProtectSaveClickListener implements View.OnClickListener {
    final EditPwdProtectActivity activity;

    public void onClick(View view) {
        // The submit button is made focusable and given focus before validation, which takes focus
        // off the answer inputs.
        activity.submitButton.setFocusable(true);
        activity.submitButton.setFocusableInTouchMode(true);
        activity.submitButton.requestFocus();
        // Nothing is sent unless the old answer is filled and the new answer passes
        // isNewAnswerValid. Because of &&, the second check runs only when the first passes.
        if (activity.isFilled(activity.oldAnswerInput) && activity.isNewAnswerValid()) {
            String oldAnswer = activity.oldAnswerInput.getText().toString();
            String newAnswer = activity.newAnswerInput.getText().toString();
            // selectedIndex must be a valid position in getQuestionList, or get throws.
            String question = (String) activity.getQuestionList().get(activity.selectedIndex);
            String TempOldAnswer = CommonUtils.rsaDecrypt(activity, oldAnswer);
            String TempNewAnswer = CommonUtils.rsaDecrypt(activity, newAnswer);
            String TempQuestion = CommonUtils.rsaDecrypt(activity, question);
            activity.showLoading();
            activity.guessApi.saveProtectQuestion(activity, TempOldAnswer, TempNewAnswer, TempQuestion);
        }
    }

    ProtectSaveClickListener(EditPwdProtectActivity editPwdProtectActivity) {
        this.activity = editPwdProtectActivity;
    }
}
