/*
 * Forwards a tap on a football match row to the adapter's navigator, passing the row's item with
 * the tag to_fenxi_zq and an empty string.
 */
package com.garvavio.mobile.score.activity.repository;

import android.view.View;

class ItemClickListener implements View.OnClickListener{
    final FootballMatchItem item;
    final FootballFenxiAdapter adapter;

    ItemClickListener(FootballFenxiAdapter adapter, FootballMatchItem item){
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // 跳转到分析页
        adapter.navigator.notifyObject(item, "to_fenxi_zq", "");
    }
}
