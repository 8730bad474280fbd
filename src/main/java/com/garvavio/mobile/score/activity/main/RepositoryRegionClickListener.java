package com.garvavio.mobile.score.activity.main;

import android.view.View;

import com.garvavio.mobile.score.constants.Continent;

class RepositoryRegionClickListener implements View.OnClickListener {
	final Zq_RepositoryActivity activity;
	final Continent region;
	RepositoryRegionClickListener(Zq_RepositoryActivity activity, Continent region) { this.activity = activity; this.region = region; }
	@Override
	public void onClick(View view) {
		// Order matters: the continent is stored before its countries are redrawn from the cache,
		// and the highlight is refreshed last.
		activity.repositoryModel.setContinent(region);
		Zq_RepositoryActivity.access$3600(activity, activity.repositoryModel.getFilteredLeagues());
		activity.updateRegionSelection();
	}
}
