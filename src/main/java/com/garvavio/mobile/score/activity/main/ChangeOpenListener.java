/*
 * Click handler that asks the GuessIndexActivity it was built with to open ChangeActivity; the
 * launch itself goes through that activity's openActivity method.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;

import com.garvavio.mobile.score.activity.guess.ChangeActivity;

/**
 * 打开ChangeActivity页面监听器
 * 
 */
class ChangeOpenListener implements View.OnClickListener
{
	final GuessIndexActivity activity;

	ChangeOpenListener(GuessIndexActivity aactivity)
	{
		activity = aactivity;
	}

	@Override
	public void onClick(View v)
	{
		activity.openActivity(ChangeActivity.class);
	}
}
