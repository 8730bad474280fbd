/*
 * Click handler on ManagerActivity that starts AccountActivity with a tabindex extra.
 */
package com.garvavio.mobile.score.activity.guess;

import android.content.Intent;
import android.view.View;

/**
 * Account tab listener for ManagerActivity - launches AccountActivity with second tab selected
 */
class ManagerAccountTabListener implements View.OnClickListener {
    final ManagerActivity activity;

    ManagerAccountTabListener(ManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent(activity, AccountActivity.class);
        // The index travels as the String "1", so AccountActivity has to read it as a string
        // extra; getIntExtra would not find it.
        intent.putExtra("tabindex", "1");
        activity.startActivity(intent);
    }
}
