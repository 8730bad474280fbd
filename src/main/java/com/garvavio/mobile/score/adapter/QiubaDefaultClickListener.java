/*
 * Forwards a tap on a load-more row to the adapter's action handler. It sends the bound row, the
 * action "0" and an empty argument.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.DetailRow;

class QiubaDefaultClickListener implements View.OnClickListener
{
	final QiubaIndexAdapter adapter;
	final DetailRow item;

	QiubaDefaultClickListener(QiubaIndexAdapter adapter, DetailRow item)
	{
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View view)
	{
        adapter.actionHandler.notifyObject(item, "0", "");
	}
}
