/*
 * Handles a tap on a tip author's name. It sends the same arguments as the avatar listener, the
 * WideRow, "ToUserCenter" and text2, to the TipAdapter callback.
 */
package com.garvavio.mobile.score.adapter.vcai;

import android.view.View;

import com.garvavio.mobile.score.model.row.WideRow;

class TipNameClickListener implements View.OnClickListener {
    final TipAdapter.TipItemProvider provider;
    final WideRow item;
    TipNameClickListener(TipAdapter.TipItemProvider p, WideRow i) { provider = p; item = i; }
    @Override
    public void onClick(View v) {
        provider.adapter.actionListener.notifyObject(item, "ToUserCenter", item.text2);
    }
}
