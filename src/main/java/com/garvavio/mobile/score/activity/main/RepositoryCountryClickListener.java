/*
 * Bound to one country button, it opens Zq_SelectRepositoryLeagueActivity with the country id and
 * name captured at construction, under countryId and countryName. It uses plain startActivity, so
 * nothing comes back. RepositorySearchClickListener opens the same screen with a key extra
 * instead.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvavio.mobile.score.activity.select.Zq_SelectRepositoryLeagueActivity;

class RepositoryCountryClickListener implements android.view.View.OnClickListener {
    final Lq_RepositoryActivity activity;
    final String countryId;
    final String countryName;

    RepositoryCountryClickListener(Lq_RepositoryActivity activity, String countryId, String countryName) {
        this.activity = activity;
        this.countryId = countryId;
        this.countryName = countryName;
    }

    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, Zq_SelectRepositoryLeagueActivity.class);

        Bundle data = new Bundle();
        data.putString("countryId", countryId);
        data.putString("countryName", countryName);
        intent.putExtras(data);

        activity.startActivity(intent);
    }
}
