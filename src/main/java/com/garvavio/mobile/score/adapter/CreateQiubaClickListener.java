/*
 * Forwards a tap on the create link of a title row to the adapter's action handler, as a "Create"
 * action with an empty argument and the bound row.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.DetailRow;

class CreateQiubaClickListener implements View.OnClickListener
{
	final QiubaIndexAdapter adapter;
	final DetailRow item;

	CreateQiubaClickListener(QiubaIndexAdapter adapter, DetailRow item)
	{
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View view)
	{
        adapter.actionHandler.notifyObject(item, "Create", "");
	}
}
