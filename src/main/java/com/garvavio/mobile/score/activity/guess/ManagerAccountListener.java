/*
 * Click handler on ManagerActivity that opens AccountActivity through openActivity, without the
 * tabindex extra that ManagerAccountTabListener sends.
 */
package com.garvavio.mobile.score.activity.guess;

import android.view.View;

/**
 * Account button listener for ManagerActivity - navigates to AccountActivity
 */
class ManagerAccountListener implements View.OnClickListener {
    final ManagerActivity activity;

    ManagerAccountListener(ManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openActivity(AccountActivity.class);
    }
}
