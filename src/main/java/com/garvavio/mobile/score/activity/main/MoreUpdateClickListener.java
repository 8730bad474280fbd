/*
 * Starts an update check from the More screen: it sets the activity's loginPending flag, shows the
 * update alert toast, then asks a new server config loader to fetch with true.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.ResourceUtils;
import com.garvavio.mobile.score.fenxi.ServerConfigLoader;

class MoreUpdateClickListener implements View.OnClickListener {
    final MoreActivity activity;
    MoreUpdateClickListener(MoreActivity act) { activity = act; }
    @Override
    public void onClick(View view) {
        activity.loginPending = true;
        activity.showToast(ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.alertUpdate));
        new ServerConfigLoader(activity).fetchServerConfig(true);
    }
}
