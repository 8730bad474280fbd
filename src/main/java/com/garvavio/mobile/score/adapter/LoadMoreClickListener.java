/*
 * Click handler for a load-more row; it sends the row to the adapter's callback as "moreclick"
 * with an empty id, the same tag MoreClickListener sends.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.DetailRow;

class LoadMoreClickListener implements View.OnClickListener
{
    final QiubaAdapter owner;
    final DetailRow item;

    LoadMoreClickListener(QiubaAdapter owner, DetailRow item)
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
