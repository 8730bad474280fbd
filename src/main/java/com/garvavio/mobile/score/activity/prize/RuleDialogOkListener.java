/*
 * Confirms the join dialog: sends the join request named loadApplyTag, which
 * RuleActivity.onUploadInfo matches to mark the user joined, then closes the dialog.
 */
package com.garvavio.mobile.score.activity.prize;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.garvavio.mobile.score.common.CachedTextNetworkTask;
import com.garvavio.mobile.score.network.ApiUrls;

class RuleDialogOkListener implements OnClickListener {
    final RuleActivity activity;

    RuleDialogOkListener(RuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new CachedTextNetworkTask(activity, 0, "loadApplyTag", "", ApiUrls.getAwardDoneKind3Url()).execute();
        dialog.dismiss();
    }
}
