/*
 * Turns a tap on a tip row into an "ApplyTip" notification on the owning TipDetailActivity,
 * carrying the row's text1 value.
 */
package com.garvavio.mobile.score.activity.vcai;

import android.view.View;

import com.garvavio.mobile.score.model.row.WideRow;

class ApplyTipClickListener implements View.OnClickListener {
    final TipDetailActivity activity;
    final WideRow item;

    ApplyTipClickListener(TipDetailActivity activity, WideRow item) {
        this.activity = activity; this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The object slot is passed as null, so the row's text1 is the only data that reaches the
        // handler.
        activity.notifyObject((Object) null, "ApplyTip", item.text1);
    }
}
