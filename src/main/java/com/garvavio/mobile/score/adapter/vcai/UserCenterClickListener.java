/*
 * Handles a tap on a rank row's root view. It sends the CompactRow, "ToUserCenter" and its text1
 * to the RankAdapter callback, whereas tip rows send text2.
 */
package com.garvavio.mobile.score.adapter.vcai;

import android.view.View;

import com.garvavio.mobile.score.model.row.CompactRow;

class UserCenterClickListener implements View.OnClickListener {
    final RankAdapter.RankItemProvider provider;
    final CompactRow item;
    UserCenterClickListener(RankAdapter.RankItemProvider p, CompactRow i) { provider = p; item = i; }
    @Override
    public void onClick(View v) {
        provider.adapter.actionListener.notifyObject(item, "ToUserCenter", item.text1);
    }
}
