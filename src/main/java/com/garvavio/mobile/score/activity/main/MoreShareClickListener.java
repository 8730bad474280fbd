/*
 * Opens the activity's share dialog on each click, always with the same fixed title, description
 * and download link text.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;

class MoreShareClickListener implements View.OnClickListener {
    final MoreActivity activity;
    MoreShareClickListener(MoreActivity act) { activity = act; }
    @Override
    public void onClick(View view) {
        activity.showShareDialog("推荐一个专业足球APP", "即时比分，视频直播，赛果预测，名家社区，有奖竞猜", "http://m.download.example/Download.htm?cmd=download");
    }
}
