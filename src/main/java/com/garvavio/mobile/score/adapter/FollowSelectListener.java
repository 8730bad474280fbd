/*
 * Toggles a follow row's select icon and copies the new state into the NewsItem, so bindViewHolder
 * restores it when the row is recycled.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.NewsItem;

class FollowSelectListener implements View.OnClickListener {

	final FollowListAdapter.FollowViewHolder holder;
	final NewsItem follow;
	final FollowListAdapter adapter;
	
	FollowSelectListener(FollowListAdapter adapter, FollowListAdapter.FollowViewHolder holder, NewsItem follow) {
		this.adapter = adapter;
		this.holder = holder;
		this.follow = follow;
	}

	@Override
	public void onClick(View v) {
		holder.followView.setSelected(!holder.followView.isSelected());
		follow.setSelected(holder.followView.isSelected());
	}
}
