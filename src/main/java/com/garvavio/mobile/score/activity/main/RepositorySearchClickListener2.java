/*
 * Starts a league search from the repository screen. The trimmed input goes to
 * Zq_SelectRepositoryLeagueActivity under key, the same screen the country listener opens with
 * countryId instead.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.select.Zq_SelectRepositoryLeagueActivity;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.ToastUtils;

class RepositorySearchClickListener2 implements View.OnClickListener {
	final Zq_RepositoryActivity activity;
	RepositorySearchClickListener2(Zq_RepositoryActivity activity) { this.activity = activity; }
	@Override
	public void onClick(View view) {
		String keyword = activity.searchInput.getText().toString().trim();
		// Input of only spaces trims to empty, so it shows a toast asking for a keyword and opens
		// nothing.
		if (keyword.equals("")) {
			// The toast uses the application instance as its context rather than the activity.
			ToastUtils.show(ScoreApplication.getInstance(), activity.getResString(R.string.tipInputKeyWord));
		} else {
			Intent intent = new Intent();
			intent.setClass(activity, Zq_SelectRepositoryLeagueActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("key", keyword);
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
	}
}
