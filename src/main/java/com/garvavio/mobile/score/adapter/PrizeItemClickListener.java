/*
 * Click handler for a whole prize row, attached only when the adapter's displayType is 1; it sends
 * the SubItem tagged "item" with its item id.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.SubItem;

class PrizeItemClickListener implements View.OnClickListener
{
    final PrizeAdapter owner;
    final SubItem prize;

    PrizeItemClickListener(PrizeAdapter owner, SubItem prize)
    {
        this.owner = owner;
        this.prize = prize;
    }

    @Override
	public void onClick(View v)
	{
		owner.callback.notifyObject(prize, "item", prize.getItemId());
	}
}
