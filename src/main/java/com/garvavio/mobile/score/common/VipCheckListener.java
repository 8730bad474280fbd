package com.garvavio.mobile.score.common;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.callback.CountCallback;
import com.garvavio.mobile.score.fenxi.ServerConfigLoader;

class VipCheckListener
  implements CountCallback
{
  final BaseActivity activity;
  
  VipCheckListener(BaseActivity paramBaseActivity)
  {
    this.activity = paramBaseActivity;
  }
  
  @Override
  public void onCount(int paramInt)
  {
    // Each code starts its config fetch unless its flag is set, in which case the code goes to
    // removeCacheEntry. 11400701 does nothing unless isNotifyPending is set. Other codes are ignored.
    if (paramInt == 114007)
    {
      if (!ScoreApplication.isNotifyPending)
        new ServerConfigLoader(this.activity).fetchServerConfig(true);
      else
        this.activity.removeCacheEntry(114007);
    }
    else if (paramInt == 11400701)
    {
      if (ScoreApplication.isNotifyPending)
      {
        if (!ScoreApplication.isRefreshing)
          new ServerConfigLoader(this.activity).fetchAppConfig();
        else
          this.activity.removeCacheEntry(11400701);
      }
    }
    else if (paramInt == 11400702)
    {
      if (!ScoreApplication.isUpdating)
        new ServerConfigLoader(this.activity).fetchDataConfig();
      else
        this.activity.removeCacheEntry(11400702);
    }
  }
}
