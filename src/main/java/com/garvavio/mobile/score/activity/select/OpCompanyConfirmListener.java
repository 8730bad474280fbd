/*
 * Saves the company choice when the user confirms. A null or empty selectedIds shows a toast and
 * stops; otherwise the ids are joined with commas, stored under Key_FenXi_OP_Company and the
 * activity closes.
 */
package com.garvavio.mobile.score.activity.select;

import android.view.View;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.ToastUtils;

/**
 * 选择公司页确认保存监听器。
 */
class OpCompanyConfirmListener implements View.OnClickListener {

    final SelectOPCompanyActivity activity;

    OpCompanyConfirmListener(SelectOPCompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The null test comes first so size() is never called on null.
        if (activity.selectedIds == null || activity.selectedIds.size() == 0) {
            ToastUtils.show(ScoreApplication.getAppContext(), "至少选择一间公司");
            return;
        }
        String selectedIdString = "";
        for (int i = 0; i < activity.selectedIds.size(); i++) {
            selectedIdString += activity.selectedIds.get(i);
            // Commas go only between entries, so ids 3, 7 and 12 give "3,7,12" with no trailing
            // comma.
            if (i != activity.selectedIds.size() - 1) {
                selectedIdString += ",";
            }
        }
        ScoreApplication.putSharedString(activity, "Key_FenXi_OP_Company", selectedIdString);
        activity.finish();
    }
}
