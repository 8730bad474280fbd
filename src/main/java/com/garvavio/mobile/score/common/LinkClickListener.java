/*
 * Click handler that opens the stored url and title through CommonUtils.openLink, passing true,
 * the optional ResultCallback and the ad entry's adType and config.
 */
package com.garvavio.mobile.score.common;

import android.content.Context;
import android.view.View;

import com.garvavio.mobile.score.callback.ResultCallback;
import com.garvavio.mobile.score.model.AdEntry;

final class LinkClickListener implements View.OnClickListener {
    final Context context;
    final String url;
    final String title;
    final ResultCallback callback;
    final AdEntry entry;

    LinkClickListener(Context context, String url, String title, ResultCallback callback, AdEntry entry) {
        this.context = context;
        this.url = url;
        this.title = title;
        this.callback = callback;
        this.entry = entry;

    }

    @Override
    public void onClick(View v) {
        // entry is dereferenced on every click, so it must be non-null even when callback is null.
        CommonUtils.openLink(context, url, title, true, callback, entry.adType, entry.config);
    }
}
