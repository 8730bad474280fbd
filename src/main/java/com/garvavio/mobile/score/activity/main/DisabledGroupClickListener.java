/*
 * Group-click handler for an ExpandableListView that consumes every group click, so a tap on a
 * group header does not expand or collapse it.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * 禁止分组点击展开收起
 * 
 */
class DisabledGroupClickListener implements
		ExpandableListView.OnGroupClickListener
{
	final Lq_RealtimeIndexActivity activity;

	DisabledGroupClickListener(Lq_RealtimeIndexActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id)
	{
		// Returning true marks the click handled, which skips the list's default toggle.
		return true;
	}

}
