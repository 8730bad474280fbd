/*
 * Click handler for a title row's more text; it sends the row to the adapter's callback as
 * "moreclick" with an empty id, just like the load-more row.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.DetailRow;

class MoreClickListener implements View.OnClickListener
{
    final QiubaAdapter owner;
    final DetailRow item;

    MoreClickListener(QiubaAdapter owner, DetailRow item)
    {
        this.owner = owner;
        this.item = item;
    }

    @Override
	public void onClick(View v)
	{
		owner.callback.notifyObject(item, "moreclick", "");
	}
}
