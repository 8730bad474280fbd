/*
 * Click handler for ordinary rows: sends the row's company code to the adapter's listener through
 * notifyCount, together with the constant 3.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.view.View;

class RowClickListener implements View.OnClickListener {

    final FenxiListAdapter owner;
    final FenxiRow item;

    RowClickListener(FenxiListAdapter outterClass, FenxiRow item) {
        this.owner = outterClass;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        owner.listener.notifyCount(item.getCompanyCode(), 3);
    }
}
