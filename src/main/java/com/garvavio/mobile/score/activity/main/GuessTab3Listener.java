/*
 * Tab click handler that tells its GuessIndexActivity to switch to type 3 by calling switchType.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;

/**
 * 竞猜首页切换标签页监听器
 * 
 */
class GuessTab3Listener implements View.OnClickListener
{
	final GuessIndexActivity activity;

	GuessTab3Listener(GuessIndexActivity aactivity)
	{
		activity = aactivity;
	}

	@Override
	public void onClick(View v)
	{
		activity.switchType(3);
	}
}
