/*
 * Click handler for the user line of a prize row; it sends the SubItem to the adapter's callback
 * tagged "user" with its user id.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.SubItem;

class PrizeUserClickListener implements View.OnClickListener
{
    final PrizeAdapter owner;
    final SubItem prize;

    PrizeUserClickListener(PrizeAdapter owner, SubItem prize)
    {
        this.owner = owner;
        this.prize = prize;
    }

    @Override
	public void onClick(View v)
	{
		owner.callback.notifyObject(prize, "user", prize.getUserId());
	}
}
