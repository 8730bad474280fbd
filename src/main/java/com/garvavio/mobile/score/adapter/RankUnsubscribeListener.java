/*
 * Sends "rss_rank" with value "0" for the item. It is bound to rssGoingView on subscribed rows
 * when type is 1 and listMode is 2.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.NewsItem;

class RankUnsubscribeListener implements View.OnClickListener {
	
	final NewsItem follow;
	final FollowListAdapter adapter;
	
	RankUnsubscribeListener(FollowListAdapter adapter, NewsItem follow) {
		this.adapter = adapter;
		this.follow = follow;
	}
	
	@Override
	public void onClick(View v) {
		adapter.listener.notifyObject(follow, "rss_rank", "0");
	}
}
