/*
 * Opens the info screen for one league and passes the league key as leagueId. It picks
 * Zq_LeagueInfoActivity when the type equals CompetitionType.LEAGUE's value and Zq_CupInfoActivity
 * for every other type.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvavio.mobile.score.activity.repository.Zq_CupInfoActivity;
import com.garvavio.mobile.score.activity.repository.Zq_LeagueInfoActivity;
import com.garvavio.mobile.score.constants.CompetitionType;
import com.garvavio.mobile.score.model.League;

class RepositoryLeagueInfoClickListener implements View.OnClickListener {
	final Zq_RepositoryActivity activity;
	final League league;
	RepositoryLeagueInfoClickListener(Zq_RepositoryActivity activity, League league) { this.activity = activity; this.league = league; }
	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		// Any type that is not the league value goes to the cup screen, not only a cup value.
		if (league.getType() == CompetitionType.LEAGUE.getValue())
			intent.setClass(activity, Zq_LeagueInfoActivity.class);
		else
			intent.setClass(activity, Zq_CupInfoActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("leagueId", league.getKey());
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
