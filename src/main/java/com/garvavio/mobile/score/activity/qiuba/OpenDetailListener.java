/*
 * Opens QiuBaDetailActivity for the topic screen's qiubaId when the bound view is clicked.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.content.Intent;
import android.view.View;

class OpenDetailListener implements View.OnClickListener {
    final TopicDetailActivity activity;

    OpenDetailListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, QiuBaDetailActivity.class);
        // The receiving activity must read this exact lowercase key, "qiubaid", to get the id.
        intent.putExtra("qiubaid", activity.qiubaId);
        activity.startActivity(intent);
    }
}
