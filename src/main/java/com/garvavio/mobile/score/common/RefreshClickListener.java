/*
 * Click handler that forwards any click on its view to the owning activity's onPageHidden method,
 * passing nothing else.
 */
package com.garvavio.mobile.score.common;

import android.view.View;

class RefreshClickListener
  implements View.OnClickListener
{
  final BaseRealtimeMatchActivity activity;
  
  RefreshClickListener(BaseRealtimeMatchActivity paramBaseRealtimeMatchActivity)
  {
    this.activity = paramBaseRealtimeMatchActivity;
  }
  
  public void onClick(View paramView)
  {
    this.activity.onPageHidden();
  }
}
