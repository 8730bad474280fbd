/*
 * Runs a keyword search from Lq_RepositoryActivity. It trims the search field and either shows a
 * toast asking for a keyword or opens Zq_SelectRepositoryLeagueActivity with the keyword under
 * key.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.select.Zq_SelectRepositoryLeagueActivity;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.ToastUtils;

class RepositorySearchClickListener implements android.view.View.OnClickListener {
    final Lq_RepositoryActivity activity;

    RepositorySearchClickListener(Lq_RepositoryActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        String key = activity.searchKeyEdit.getText().toString().trim();
        // Whitespace-only input trims to empty, so "  " becomes "" and ends with the toast and no
        // navigation.
        if (key.equals("")) {
            // The toast is raised with the application context rather than the activity.
            ToastUtils.show(ScoreApplication.getAppContext(), activity.getResString(R.string.tipInputKeyWord));
            return;
        }

        Intent intent = new Intent();
        intent.setClass(activity, Zq_SelectRepositoryLeagueActivity.class);

        Bundle data = new Bundle();
        data.putString("key", key);
        intent.putExtras(data);

        activity.startActivity(intent);
    }
}
