/*
 * Forwards a tap to the adapter's action handler. It sends the row it was built with, the action
 * "ShowType" and the argument "football".
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.DetailRow;

class FootballTypeClickListener implements View.OnClickListener
{
	final QiubaIndexAdapter adapter;
	final DetailRow item;

	FootballTypeClickListener(QiubaIndexAdapter adapter, DetailRow item)
	{
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View view)
	{
        adapter.actionHandler.notifyObject(item, "ShowType", "football");
	}
}
