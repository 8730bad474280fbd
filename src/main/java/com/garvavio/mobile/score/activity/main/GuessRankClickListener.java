/*
 * Click handler that opens RankActivity through its GuessIndexActivity's openActivity;
 * RankOpenListener in this package makes the same call.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;

import com.garvavio.mobile.score.activity.guess.RankActivity;

/**
 * 点击竞猜排名事件
 * 
 */
class GuessRankClickListener implements View.OnClickListener
{
	final GuessIndexActivity activity;

	GuessRankClickListener(GuessIndexActivity aactivity)
	{
		activity = aactivity;
	}

	@Override
	public void onClick(View v)
	{
		activity.openActivity(RankActivity.class);
	}
}
