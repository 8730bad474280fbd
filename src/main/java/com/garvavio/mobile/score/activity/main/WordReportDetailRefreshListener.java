/*
 * Refresh button handler that shows loading on Lq_WordReportDetailActivity, then calls loadDetail
 * with true.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;

class WordReportDetailRefreshListener implements android.view.View.OnClickListener {
    final Lq_WordReportDetailActivity activity;

    WordReportDetailRefreshListener(Lq_WordReportDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.showLoading();
        activity.loadDetail(true);
    }
}
