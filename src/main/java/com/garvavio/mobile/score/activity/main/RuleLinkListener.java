/*
 * Click handler that builds the rules page address from a fixed base plus
 * ScoreApplication.listMode and opens it in WebViewActivity.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;

import com.garvavio.mobile.score.app.ScoreApplication;

/**
 * 打开规则监听器
 * 
 */
class RuleLinkListener implements View.OnClickListener
{
	final GuessIndexActivity activity;

	RuleLinkListener(GuessIndexActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		// listMode is read at click time, so the address follows whatever mode is current when the
		// user taps.
		String url = "http://rules.scoreapp.example/rule.aspx?k="
				+ ScoreApplication.listMode;

		WebViewActivity.open(activity, url, false);
	}
}
