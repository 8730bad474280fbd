/*
 * Timer handler that finds the cached entry whose id equals the message's what and stamps it with
 * the current time. It reschedules the entry only when its fresh flag is set, then calls onCount
 * with the id on the entry's source.
 */
package com.garvavio.mobile.score.common;

import android.os.Handler;
import android.os.Message;

import com.garvavio.mobile.score.model.CacheEntry;

import java.util.Date;

class RefreshTimerHandler extends Handler {
    final BaseActivity activity;

    RefreshTimerHandler(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Searches from the end of the list and stops at the first match, so with duplicate ids
        // only the later entry fires; when nothing matches, the message does nothing.
        for (int i = activity.cacheEntries.size() - 1; i >= 0; i--) {
            CacheEntry cacheEntry = activity.cacheEntries.get(i);
            if (cacheEntry.id == msg.what) {
                cacheEntry.timestamp = new Date().getTime();
                Logger.debug("Refresh Run: " + (cacheEntry.content.equals("") ? String.valueOf(cacheEntry.id) : cacheEntry.content
                    ) + " at: " + cacheEntry.timestamp);
                if (cacheEntry.fresh) {
                    activity.scheduleCacheEntry(cacheEntry);
                }
                cacheEntry.source.onCount(cacheEntry.id);
                return;
            }
        }
    }
}
