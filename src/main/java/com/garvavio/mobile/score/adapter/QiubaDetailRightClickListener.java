/*
 * Forwards a tap on the right half of a paired row to the adapter's action handler, passing the
 * row's right id. Rows of item type 6 send "SelectQiuba_R"; every other item type sends
 * "View_Qiuba_Detail".
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.DetailRow;

class QiubaDetailRightClickListener implements View.OnClickListener
{
    final QiubaIndexAdapter adapter;
    final DetailRow item;

    QiubaDetailRightClickListener(QiubaIndexAdapter adapter, DetailRow item)
    {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view)
    {
        adapter.actionHandler.notifyObject(item, item.itemType == 6 ? "SelectQiuba_R" : "View_Qiuba_Detail", item.getRightId());
    }
}
