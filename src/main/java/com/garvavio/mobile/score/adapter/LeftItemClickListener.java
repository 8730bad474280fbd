/*
 * Click handler for the left panel of a two-panel row; it reports the row and its left id, tagged
 * "SelectQiuba_L" when itemType is 6, else "View_Qiuba_Detail".
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.DetailRow;

class LeftItemClickListener implements View.OnClickListener
{
    final QiubaAdapter owner;
    final DetailRow item;

    LeftItemClickListener(QiubaAdapter owner, DetailRow item)
    {
        this.owner = owner;
        this.item = item;
    }

    @Override
	public void onClick(View v)
	{
		owner.callback.notifyObject(item, 
				item.itemType == 6 ? "SelectQiuba_L" : "View_Qiuba_Detail", 
				item.getLeftId());
	}
}
