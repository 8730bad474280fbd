/*
 * Turns a tap into a "PayView" notification on the tip detail activity, passing the whole row
 * together with its text1 value.
 */
package com.garvavio.mobile.score.activity.vcai;

import android.view.View;

import com.garvavio.mobile.score.model.row.WideRow;

class PayViewClickListener implements View.OnClickListener {
    final TipDetailActivity activity;
    final WideRow item;

    PayViewClickListener(TipDetailActivity activity, WideRow item) {
        this.activity = activity; this.item = item;
    }

    @Override
    public void onClick(View v) {
        activity.notifyObject(item, "PayView", item.text1);
    }
}
