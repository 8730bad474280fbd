/*
 * Returns the chosen pankou list to the caller. An empty or null selectedPanKouSet shows a tip
 * toast and stops; otherwise the list goes into the result intent and the activity closes.
 */
package com.garvavio.mobile.score.activity.select;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.ToastUtils;

/**
 * 盘口确认事件监听器。
 *
 * 它是 `SelectPanKouActivity` 使用的事件类，负责响应盘口选择页面的操作。
 */
class PanKouConfirmListener implements View.OnClickListener {

    final SelectPanKouActivity activity;

    PanKouConfirmListener(SelectPanKouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedPanKouSet == null || activity.selectedPanKouSet.size() == 0) {
            ToastUtils.show(ScoreApplication.getAppContext(), activity.getResString(R.string.select_pankou_tip));
            return;
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The set is passed to putStringArrayList, so it has to be an ArrayList of strings.
        bundle.putStringArrayList(SelectPanKouActivity.SELECTED_PANKOU_KEY, activity.selectedPanKouSet);
        intent.putExtras(bundle);
        // Code 0 equals Activity.RESULT_CANCELED, so the caller must read SELECTED_PANKOU_KEY from
        // the extras rather than test for RESULT_OK.
        activity.setResult(0, intent);
        activity.finish();
    }
}
