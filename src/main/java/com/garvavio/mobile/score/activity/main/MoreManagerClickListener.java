/*
 * Opens ManagerActivity from MoreActivity with an initType extra; it uses plain startActivity, so
 * no result comes back.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.view.View;

import com.garvavio.mobile.score.activity.guess.ManagerActivity;

class MoreManagerClickListener implements android.view.View.OnClickListener {
    final MoreActivity activity;

    MoreManagerClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, ManagerActivity.class);
        // The extra is the String "1", not an int, so the receiver has to read it as a string
        // extra.
        intent.putExtra("initType", "1");
        activity.startActivity(intent);
    }
}
