/*
 * Steps the league page forward one round and reloads.
 */
package com.garvavio.mobile.score.activity.repository;

import android.view.View;

/**
 * 下一轮：轮次在 1 到 roundCount 之间时切换并重新加载。
 */
class NextRoundClickListener implements View.OnClickListener {
    final Zq_LeagueInfoActivity activity;

    NextRoundClickListener(Zq_LeagueInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // At roundCount the click is ignored, so round never exceeds it; rounds must hold at least
        // roundCount names.
        if (activity.round < activity.roundCount) {
            activity.round = activity.round + 1;
            // This uses the same mapping as the back button: round 5 shows rounds.get(4).
            activity.roundIndex = activity.round - 1;
            activity.roundText.setText(activity.rounds.get(activity.roundIndex));
            activity.loadData();
        }
    }
}
