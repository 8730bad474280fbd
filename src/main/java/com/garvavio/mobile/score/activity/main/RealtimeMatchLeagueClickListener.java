/*
 * Launches SelectLeagueActivity for a result from the home score page. It passes the filter's
 * selected league ids, all leagues of the main score list and the current type filter value.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvavio.mobile.score.activity.select.SelectLeagueActivity;
import com.garvavio.mobile.score.constants.ViewEnums;

import java.util.ArrayList;

class RealtimeMatchLeagueClickListener implements View.OnClickListener {
	final Zq_RealtimeMatchActivity activity;
	RealtimeMatchLeagueClickListener(Zq_RealtimeMatchActivity activity) { this.activity = activity; }
	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(activity, SelectLeagueActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("Key_League_From", ViewEnums.PageType.首页比分);
		bundle.putStringArrayList("Key_Selected_League", (ArrayList) activity.matchFilter.getSelectedLeagueIds());
		bundle.putParcelableArrayList("Key_All_League", (ArrayList) activity.scoreData.getMainList().getLeagues());
		bundle.putInt("Key_Level_Type", activity.matchFilter.getTypeFilter().getValue());
		intent.putExtras(bundle);
		// Unlike the realtime index picker, no date, company or odds type is sent, and the request
		// code comes from the activity's requestCode field.
		activity.startActivityForResult(intent, activity.requestCode);
	}
}
