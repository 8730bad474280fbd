/*
 * Forwards a tap on a hot-topic row to the adapter's action handler as "View_Topic_Detail". It
 * passes the row and that row's topic id.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.DetailRow;

class TopicDetailClickListener2 implements View.OnClickListener
{
	final QiubaIndexAdapter adapter;
	final DetailRow item;

	TopicDetailClickListener2(QiubaIndexAdapter adapter, DetailRow item)
	{
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View view)
	{
        adapter.actionHandler.notifyObject(item, "View_Topic_Detail", item.getTopicId());
	}
}
