/*
 * Hands any click to the activity's filterLeagues() without reading the view, so one instance can
 * serve several controls.
 */
package com.garvavio.mobile.score.activity.select;

import android.view.View;

/**
 * 资料库赛事动作监听器。
 *
 * 它是 `Wq_SelectRepositoryLeagueActivity` 使用的事件类，负责响应资料库赛事选择操作。
 */
class RepositoryActionListener implements View.OnClickListener {

    final Wq_SelectRepositoryLeagueActivity activity;

    RepositoryActionListener(Wq_SelectRepositoryLeagueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.filterLeagues();
    }
}
