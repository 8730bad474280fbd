/*
 * Opens the web view screen from the More activity: entry 0 of the captured array goes straight to
 * the opener, and entries 1 and 2 go into a config built with a true flag.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;

import com.garvavio.mobile.score.model.DiscoveryItemType;
import com.garvavio.mobile.score.model.json.Json_ADConfig;

class MoreNonAdClickListener implements View.OnClickListener {
    final MoreActivity activity;
    final String[] urls;
    MoreNonAdClickListener(MoreActivity act, String[] u) { activity = act; urls = u; }
    @Override
    public void onClick(View view) {
        Json_ADConfig config = new Json_ADConfig(true, urls[1], urls[2]);
        WebViewActivity.open(activity, urls[0], DiscoveryItemType.非广告.getCode(), config);
    }
}
