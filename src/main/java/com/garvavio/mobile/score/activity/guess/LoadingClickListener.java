/*
 * Click handler that asks ChangeActivity to loadPayKindConfig and then shows the loading string in
 * its tvMsg.
 */
package com.garvavio.mobile.score.activity.guess;

import android.view.View;

import com.garvavio.mobile.score.R;

class LoadingClickListener implements View.OnClickListener {
    final ChangeActivity activity;

    public void onClick(View view) {
        activity.loadPayKindConfig();
        activity.tvMsg.setText(activity.getResString(R.string.loading));
    }

    LoadingClickListener(ChangeActivity changeActivity) {
        this.activity = changeActivity;
    }
}
