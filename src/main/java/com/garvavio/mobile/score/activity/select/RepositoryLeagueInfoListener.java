/*
 * Opens the detail page for one league. It chooses among four activities by
 * ScoreApplication.clientType and the league's type, then passes the league key. The league is
 * fixed when the listener is built, so each row gets its own listener.
 */
package com.garvavio.mobile.score.activity.select;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvavio.mobile.score.activity.repository.Lq_CupInfoActivity;
import com.garvavio.mobile.score.activity.repository.Lq_LeagueInfoActivity;
import com.garvavio.mobile.score.activity.repository.Zq_CupInfoActivity;
import com.garvavio.mobile.score.activity.repository.Zq_LeagueInfoActivity;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.constants.CompetitionType;
import com.garvavio.mobile.score.model.League;

/**
 * 资料库赛事详情点击监听器。
 *
 * 它是 `Zq_SelectRepositoryLeagueActivity` 使用的事件类，负责响应资料库赛事选择操作。
 */
class RepositoryLeagueInfoListener implements View.OnClickListener {

    final Zq_SelectRepositoryLeagueActivity activity;
    /**
     * This is set once in the constructor, so the click always opens the league this listener was
     * made for, whatever view fires it.
     */
    final League league;

    RepositoryLeagueInfoListener(Zq_SelectRepositoryLeagueActivity activity, League league) {
        this.activity = activity;
        this.league = league;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // clientType 1 leads to the Zq pages; every other value leads to the Lq pages.
        if (ScoreApplication.clientType == 1) {

            // Only a type equal to CompetitionType.LEAGUE's value opens the league page; any other
            // type, cups included, opens the cup page.
            if (league.getType() == CompetitionType.LEAGUE.getValue()) {
                intent.setClass(activity, Zq_LeagueInfoActivity.class);
            } else {
                intent.setClass(activity, Zq_CupInfoActivity.class);
            }
        } else {
            if (league.getType() == CompetitionType.LEAGUE.getValue()) {
                intent.setClass(activity, Lq_LeagueInfoActivity.class);
            } else {
                intent.setClass(activity, Lq_CupInfoActivity.class);
            }
        }

        Bundle bundle = new Bundle();
        // Only the league key is sent, under "leagueId".
        bundle.putString("leagueId", league.getKey());
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
