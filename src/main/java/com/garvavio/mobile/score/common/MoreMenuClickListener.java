/*
 * Click handler that opens MoreActivity from the realtime match activity using an explicit Intent
 * with no extras, the same action MoreActivityClickListener performs.
 */
package com.garvavio.mobile.score.common;

import android.content.Intent;
import android.view.View;

import com.garvavio.mobile.score.activity.main.MoreActivity;

class MoreMenuClickListener
  implements View.OnClickListener
{
  final BaseRealtimeMatchActivity activity;
  
  MoreMenuClickListener(BaseRealtimeMatchActivity paramBaseRealtimeMatchActivity)
  {
    this.activity = paramBaseRealtimeMatchActivity;
  }
  
  public void onClick(View paramView)
  {
    this.activity.startActivity(new Intent(this.activity, MoreActivity.class));
  }
}
