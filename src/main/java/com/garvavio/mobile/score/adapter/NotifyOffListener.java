/*
 * Sends action "notify" with value "0" for the item. FollowListAdapter attaches it to type 2 rows
 * whose tag is "1".
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.NewsItem;

class NotifyOffListener implements View.OnClickListener {
	
	final NewsItem follow;
	final FollowListAdapter adapter;
	
	NotifyOffListener(FollowListAdapter adapter, NewsItem follow) {
		this.adapter = adapter;
		this.follow = follow;
	}
	
	@Override
	public void onClick(View v) {
		adapter.listener.notifyObject(follow, "notify", "0");
	}
}
