/*
 * Forwards a tap on the left half of a paired row to the adapter's action handler, passing the
 * row's left id. Rows of item type 6 send "SelectQiuba_L"; all others send "View_Qiuba_Detail".
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.DetailRow;

class QiubaDetailLeftClickListener implements View.OnClickListener
{
	final QiubaIndexAdapter adapter;
	final DetailRow item;

	QiubaDetailLeftClickListener(QiubaIndexAdapter adapter, DetailRow item)
	{
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View view)
	{
        adapter.actionHandler.notifyObject(item, item.itemType == 6 ? "SelectQiuba_L" : "View_Qiuba_Detail", item.getLeftId());
	}
}
