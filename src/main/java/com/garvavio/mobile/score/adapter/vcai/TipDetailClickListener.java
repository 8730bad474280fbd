/*
 * Handles a tap on a whole tip row. It sends "ToTipDetail" with the tip's text1 and a null object
 * to the owning TipAdapter's callback.
 */
package com.garvavio.mobile.score.adapter.vcai;

import android.view.View;

import com.garvavio.mobile.score.model.row.WideRow;

class TipDetailClickListener implements View.OnClickListener {
    final TipAdapter.TipItemProvider provider;
    final WideRow item;
    TipDetailClickListener(TipAdapter.TipItemProvider p, WideRow i) { provider = p; item = i; }
    @Override
    public void onClick(View v) {
        provider.adapter.actionListener.notifyObject(null, "ToTipDetail", item.text1);
    }
}
