/*
 * Tab click handler that tells its GuessIndexActivity to switch to type 2 by calling switchType.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;

/**
 * 竞猜首页切换标签页监听器
 * 
 */
class GuessTab2Listener implements View.OnClickListener
{

	final GuessIndexActivity activity;

	GuessTab2Listener(GuessIndexActivity aactivity)
	{
		activity = aactivity;
	}

	@Override
	public void onClick(View v)
	{
		activity.switchType(2);
	}
}
