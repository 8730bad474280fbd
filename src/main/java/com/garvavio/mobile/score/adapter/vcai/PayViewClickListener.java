/*
 * Handles a tap on a paid tip's 付费查看 (pay to view) tag, which is attached only while the tip is
 * payable. It sends the WideRow, "PayView" and its text1 to the TipAdapter callback.
 */
package com.garvavio.mobile.score.adapter.vcai;

import android.view.View;

import com.garvavio.mobile.score.model.row.WideRow;

class PayViewClickListener implements View.OnClickListener {
    final TipAdapter.TipItemProvider provider;
    final WideRow item;
    PayViewClickListener(TipAdapter.TipItemProvider p, WideRow i) { provider = p; item = i; }
    @Override
    public void onClick(View v) {
        provider.adapter.actionListener.notifyObject(item, "PayView", item.text1);
    }
}
