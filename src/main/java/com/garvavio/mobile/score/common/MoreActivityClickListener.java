/*
 * Click handler that starts MoreActivity from the owning realtime match activity with a plain
 * explicit Intent carrying no extras; the clicked view is ignored.
 */
package com.garvavio.mobile.score.common;

import android.content.Intent;
import android.view.View;

import com.garvavio.mobile.score.activity.main.MoreActivity;

class MoreActivityClickListener
  implements View.OnClickListener
{
  final BaseRealtimeMatchActivity activity;
  
  MoreActivityClickListener(BaseRealtimeMatchActivity paramBaseRealtimeMatchActivity)
  {
    this.activity = paramBaseRealtimeMatchActivity;
  }
  
  public void onClick(View paramView)
  {
    this.activity.startActivity(new Intent(this.activity, MoreActivity.class));
  }
}
