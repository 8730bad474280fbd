/*
 * Opens an ad link from the More screen, using the link at index 2 and the title at index 3 of the
 * captured string array.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;

import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.model.DiscoveryItemType;

class MoreAdClickListener implements View.OnClickListener {
    final MoreActivity activity;
    final String[] urls;
    MoreAdClickListener(MoreActivity act, String[] u) { activity = act; urls = u; }
    @Override
    public void onClick(View view) {
        // The array must hold at least four entries, or reading index 3 throws.
        String link = urls[2];
        String title = urls[3];
        CommonUtils.openLink(activity, link, title, true, activity, DiscoveryItemType.广告.getCode(), null);
    }
}
