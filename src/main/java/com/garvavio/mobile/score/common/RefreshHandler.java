/*
 * Handler that runs a fragment's scheduled refresh when a message arrives; the message's what
 * value names the entry id. It records the entry's run time and schedules the entry again through
 * the fragment when its fresh flag is set. It then calls the entry source's onCount with the id.
 */
package com.garvavio.mobile.score.common;

import android.os.Handler;
import android.os.Message;

import com.garvavio.mobile.score.model.CacheEntry;

import java.util.Date;

class RefreshHandler
  extends Handler
{
  final BaseFragment fragment;
  
  RefreshHandler(BaseFragment paramBaseFragment)
  {
    this.fragment = paramBaseFragment;
  }
  
  public void handleMessage(Message paramMessage)
  {
    // Runs the last pending task whose id matches the message
    int i = this.fragment.pendingTasks.size() - 1;
    while (i >= 0)
    {
      CacheEntry localCacheEntry = this.fragment.pendingTasks.get(i);
      if (localCacheEntry.id != paramMessage.what)
      {
        i--;
      }
      else
      {
        localCacheEntry.timestamp = new Date().getTime();
        // When the content string is empty, the numeric id is logged in its place.
        com.garvavio.mobile.score.common.Logger.debug("Refresh Run: " + (localCacheEntry.content.equals("") ? String.valueOf(localCacheEntry.id) : localCacheEntry.content) + " at: " + localCacheEntry.timestamp);
        if (localCacheEntry.fresh)
          this.fragment.scheduleTask(localCacheEntry);
        localCacheEntry.source.onCount(localCacheEntry.id);
        break;
      }
    }
  }
}
