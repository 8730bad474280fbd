/*
 * Click handler that opens the stored url in WebViewActivity, launching from the activity held by
 * its GuessIndexActivity.NoticeTicker owner.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;

class AboutLinkClickListener implements View.OnClickListener
{
	final GuessIndexActivity.NoticeTicker owner;
	final String url;

	AboutLinkClickListener(GuessIndexActivity.NoticeTicker aowner, String aurl)
	{
		owner = aowner;
		url = aurl;
	}

	@Override
	public void onClick(View v)
	{
		WebViewActivity.open(owner.activity, url, false);
	}
}
