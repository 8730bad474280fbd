/*
 * Tab click handler that tells its GuessIndexActivity to switch to type 1 by calling switchType.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;

/**
 * 竞猜首页切换标签页监听器
 * 
 */
class GuessTab1Listener implements View.OnClickListener
{

	final GuessIndexActivity activity;

	GuessTab1Listener(GuessIndexActivity aactivity)
	{
		activity = aactivity;
	}

	@Override
	public void onClick(View v)
	{
		activity.switchType(1);
	}
}
