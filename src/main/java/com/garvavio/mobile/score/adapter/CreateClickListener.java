/*
 * Click handler for a title row's add-new text; it reports the bound DetailRow to the adapter's
 * callback with action "Create" and an empty id.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.DetailRow;

class CreateClickListener implements View.OnClickListener
{
    final QiubaAdapter owner;
    final DetailRow item;

    CreateClickListener(QiubaAdapter owner, DetailRow item)
    {
        this.owner = owner;
        this.item = item;
    }

    @Override
	public void onClick(View v)
	{
		owner.callback.notifyObject(item, "Create", "");
	}
}
