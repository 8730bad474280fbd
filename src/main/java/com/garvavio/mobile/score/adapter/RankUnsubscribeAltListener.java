/*
 * Sends "rss_rank" with value "0" for the item. It is bound to rssView on rows whose color is "1",
 * except type 1 rows in listMode 2.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.NewsItem;

class RankUnsubscribeAltListener implements View.OnClickListener {
	
	final NewsItem follow;
	final FollowListAdapter adapter;
	
	RankUnsubscribeAltListener(FollowListAdapter adapter, NewsItem follow) {
		this.adapter = adapter;
		this.follow = follow;
	}
	
	@Override
	public void onClick(View v) {
		adapter.listener.notifyObject(follow, "rss_rank", "0");
	}
}
