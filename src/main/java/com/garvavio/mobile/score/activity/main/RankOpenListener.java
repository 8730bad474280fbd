/*
 * Click handler that opens RankActivity through the owning GuessIndexActivity's openActivity, the
 * same call GuessRankClickListener makes.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;

import com.garvavio.mobile.score.activity.guess.RankActivity;

/**
 * 打开排名监听器
 * 
 */
class RankOpenListener implements View.OnClickListener
{
	final GuessIndexActivity activity;

	RankOpenListener(GuessIndexActivity aactivity)
	{
		activity = aactivity;
	}

	@Override
	public void onClick(View v)
	{
		activity.openActivity(RankActivity.class);
	}
}
