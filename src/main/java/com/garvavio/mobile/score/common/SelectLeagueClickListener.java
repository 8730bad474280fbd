/*
 * Click handler that opens SelectLeagueActivity for a result. It passes PageType.首页比分 as the
 * source, the currently selected league ids, every league in the main list and a level type.
 */
package com.garvavio.mobile.score.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvavio.mobile.score.activity.select.SelectLeagueActivity;
import com.garvavio.mobile.score.app.ScoreApplication;

import java.util.ArrayList;

class SelectLeagueClickListener
  implements View.OnClickListener
{
  final BaseRealtimeMatchActivity activity;
  
  SelectLeagueClickListener(BaseRealtimeMatchActivity paramBaseRealtimeMatchActivity)
  {
    this.activity = paramBaseRealtimeMatchActivity;
  }
  
  public void onClick(View paramView)
  {
    Intent localIntent = new Intent();
    localIntent.setClass(this.activity, SelectLeagueActivity.class);
    Bundle localBundle = new Bundle();
    localBundle.putSerializable("Key_League_From", com.garvavio.mobile.score.constants.ViewEnums.PageType.首页比分);
    // Both lists are cast to ArrayList because the Bundle put methods take ArrayList, not List.
    localBundle.putStringArrayList("Key_Selected_League", (ArrayList)this.activity.matchFilter.getSelectedLeagueIds());
    localBundle.putParcelableArrayList("Key_All_League", (ArrayList)this.activity.scoreData.getMainList().getLeagues());
    // The level filter only applies to client type 2
    localBundle.putInt("Key_Level_Type", ScoreApplication.clientType == 2 ? this.activity.matchFilter.getSportFilter().getValue() : -1);
    localIntent.putExtras(localBundle);
    // The result comes back to the activity under its requestCode field.
    this.activity.startActivityForResult(localIntent, this.activity.requestCode);
  }
}
