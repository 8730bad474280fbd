/*
 * Click handler for a match status filter item. It stores the item as the activity's status
 * filter, then calls onSetup and onServerConfigChanged in that order, so both run after the new
 * filter is set.
 */
package com.garvavio.mobile.score.common;

import android.view.View;

import com.garvavio.mobile.score.constants.MatchStatusFilter;

class MatchItemClickListener
  implements View.OnClickListener
{
  final BaseRealtimeMatchActivity activity;
  final MatchStatusFilter item;
  
  MatchItemClickListener(BaseRealtimeMatchActivity paramBaseRealtimeMatchActivity, MatchStatusFilter paramMatchStatusFilter)
  {
    this.activity = paramBaseRealtimeMatchActivity;
    this.item = paramMatchStatusFilter;
  }
  
  public void onClick(View paramView)
  {
    this.activity.matchFilter.setStatusFilter(this.item);
    this.activity.onSetup();
    this.activity.onServerConfigChanged();
  }
}
