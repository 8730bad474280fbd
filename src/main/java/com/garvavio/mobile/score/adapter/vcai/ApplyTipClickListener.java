/*
 * Handles a tap on a tip row's 申请推广 (apply for promotion) label, which is attached only in
 * promotion state "0". It sends "ApplyTip" with the tip's text1 and a null object to the owning
 * TipAdapter's callback.
 */
package com.garvavio.mobile.score.adapter.vcai;

import android.view.View;

import com.garvavio.mobile.score.model.row.WideRow;

class ApplyTipClickListener implements View.OnClickListener {
    final TipAdapter.TipItemProvider provider;
    final WideRow item;
    ApplyTipClickListener(TipAdapter.TipItemProvider p, WideRow i) { provider = p; item = i; }
    @Override
    public void onClick(View v) {
        provider.adapter.actionListener.notifyObject(null, "ApplyTip", item.text1);
    }
}
