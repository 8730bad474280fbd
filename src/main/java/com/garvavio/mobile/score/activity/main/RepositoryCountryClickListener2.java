/*
 * Opens Zq_SelectRepositoryLeagueActivity for the country this listener was built with, passing
 * its id and name under countryId and countryName.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvavio.mobile.score.activity.select.Zq_SelectRepositoryLeagueActivity;

class RepositoryCountryClickListener2 implements View.OnClickListener {
	final Zq_RepositoryActivity activity;
	final String countryId;
	final String countryName;
	/**
	 * Each listener is bound to one country when it is created, so the tapped row always sends its
	 * own id and name.
	 */
	RepositoryCountryClickListener2(Zq_RepositoryActivity activity, String countryId, String countryName) { this.activity = activity; this.countryId = countryId; this.countryName = countryName; }
	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(activity, Zq_SelectRepositoryLeagueActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("countryId", countryId);
		bundle.putString("countryName", countryName);
		intent.putExtras(bundle);
		// Started with startActivity, so no result comes back to the repository screen.
		activity.startActivity(intent);
	}
}
