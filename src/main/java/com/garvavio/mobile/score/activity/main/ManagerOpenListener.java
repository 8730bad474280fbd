/*
 * Click handler that opens ManagerActivity by calling openActivity on the GuessIndexActivity it
 * was built with; it keeps no other state.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;

import com.garvavio.mobile.score.activity.guess.ManagerActivity;

/**
 * 打开ManagerActivity页面监听器
 * 
 */
class ManagerOpenListener implements View.OnClickListener
{
	final GuessIndexActivity activity;

	ManagerOpenListener(GuessIndexActivity aactivity)
	{
		activity = aactivity;
	}

	@Override
	public void onClick(View v)
	{
		activity.openActivity(ManagerActivity.class);
	}
}
