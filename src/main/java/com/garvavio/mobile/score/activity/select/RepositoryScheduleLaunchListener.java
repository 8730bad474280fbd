/*
 * Opens the schedule page for one league. It packs the activity's current season and the league's
 * name, key, kind id and kind into a bundle and starts Wq_ScheduleActivity.
 */
package com.garvavio.mobile.score.activity.select;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvavio.mobile.score.activity.repository.Wq_ScheduleActivity;
import com.garvavio.mobile.score.model.League;

/**
 * 资料库赛事赛程点击监听器。
 *
 * 它是 `Wq_SelectRepositoryLeagueActivity` 使用的事件类，负责响应资料库赛事选择操作。
 */
class RepositoryScheduleLaunchListener implements View.OnClickListener {

    final Wq_SelectRepositoryLeagueActivity activity;
    final League league;

    RepositoryScheduleLaunchListener(Wq_SelectRepositoryLeagueActivity activity, League league) {
        this.activity = activity;
        this.league = league;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, Wq_ScheduleActivity.class);
        Bundle bundle = new Bundle();
        // The season is read from the activity at click time, so a season changed after the
        // listener was made is still used.
        bundle.putString("season", activity.season);
        bundle.putString("leaguename", league.getName());
        bundle.putString("tourid", league.getKey());
        bundle.putString("kindid", league.getKindId());
        bundle.putString("kind", league.getKind());
        // area is always sent as an empty string.
        bundle.putString("area", "");
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
