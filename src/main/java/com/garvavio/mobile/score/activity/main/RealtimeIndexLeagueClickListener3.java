/*
 * Opens SelectLeagueActivity for a result, tagged as coming from the realtime index page. It
 * carries the selected league names, every league, the level type, date, company id and odds type,
 * so the picker can start from the activity's current state.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvavio.mobile.score.activity.select.SelectLeagueActivity;
import com.garvavio.mobile.score.constants.ViewEnums;

import java.util.ArrayList;

class RealtimeIndexLeagueClickListener3 implements View.OnClickListener {
	final Zq_RealtimeIndexActivity activity;
	RealtimeIndexLeagueClickListener3(Zq_RealtimeIndexActivity activity) { this.activity = activity; }
	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(activity, SelectLeagueActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("Key_League_From", ViewEnums.PageType.即时指数);
		// The raw casts require the managers to return ArrayList instances, the concrete type
		// these bundle puts take.
		bundle.putStringArrayList("Key_Selected_League", (ArrayList) activity.leagueManager.getNames());
		bundle.putParcelableArrayList("Key_All_League", (ArrayList) activity.leagueManager.getLeagues());
		bundle.putInt("Key_Level_Type", activity.oddsManager.getSelectedType().getValue());
		bundle.putString("OddsIndexDate", activity.selectedDate);
		bundle.putString("OddsIndexCompanyId", activity.selectedCompanyId);
		bundle.putInt("OddsType", activity.companyManager.getOddsType().getValue());
		intent.putExtras(bundle);
		// The reply comes back to the activity under request code 1005.
		activity.startActivityForResult(intent, 1005);
	}
}
