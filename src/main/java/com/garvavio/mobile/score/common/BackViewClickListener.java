/*
 * Click handler that clears the owning activity's refresh flag, hides its back image and opens
 * BackViewActivity.
 */
package com.garvavio.mobile.score.common;

import android.content.Intent;
import android.view.View;

import com.garvavio.mobile.score.activity.main.BackViewActivity;

class BackViewClickListener
  implements View.OnClickListener
{
  final BaseRealtimeMatchActivity activity;
  
  BackViewClickListener(BaseRealtimeMatchActivity paramBaseRealtimeMatchActivity)
  {
    this.activity = paramBaseRealtimeMatchActivity;
  }
  
  public void onClick(View paramView)
  {
    this.activity.isRefreshing = false;
    // The value 8 is View.GONE, so the image also gives up its layout space.
    this.activity.backImage.setVisibility(8);
    this.activity.startActivity(new Intent(this.activity, BackViewActivity.class));
  }
}
