/*
 * Handles a tap on a tip author's avatar. It sends the WideRow with "ToUserCenter" and its text2
 * to the owning TipAdapter's callback.
 */
package com.garvavio.mobile.score.adapter.vcai;

import android.view.View;

import com.garvavio.mobile.score.model.row.WideRow;

class TipAvatarClickListener implements View.OnClickListener {
    final TipAdapter.TipItemProvider provider;
    final WideRow item;
    TipAvatarClickListener(TipAdapter.TipItemProvider p, WideRow i) { provider = p; item = i; }
    @Override
    public void onClick(View v) {
        provider.adapter.actionListener.notifyObject(item, "ToUserCenter", item.text2);
    }
}
