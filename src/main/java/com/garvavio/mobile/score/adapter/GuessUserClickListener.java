/*
 * Opens a user's screen when their entry in a follow list is tapped, taking the NewsItem's title
 * as the user id. If a user is signed in and the title parses to their sequence id,
 * ManagerActivity opens. Otherwise UserViewActivity opens, with the title as "userid" and
 * ScoreApplication.listMode as "toguess". owner.ˈ serves both as the Intent's source and as the
 * starter.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvavio.mobile.score.activity.guess.ManagerActivity;
import com.garvavio.mobile.score.activity.guess.UserViewActivity;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.model.NewsItem;
import com.garvavio.mobile.score.event.SessionManager;

class GuessUserClickListener implements View.OnClickListener {
    final NewsItem guessUser;
    final FollowListAdapter owner;

    GuessUserClickListener(FollowListAdapter owner, NewsItem info) {
        this.owner = owner;
        guessUser = info;
    }

    @Override
    public void onClick(View view)   {
        Intent in=new Intent();
        // REORDER_TO_FRONT brings an already running instance of the target activity to the front
        // instead of stacking a new one.
        in.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // The logged-in user's own entry opens the manager screen
        if (SessionManager.getCurrentUser() != null && SessionManager.getCurrentUser().getSequenceId() == CommonUtils.parseIntSafe(guessUser.getTitle())) {
            in.setClass(owner.ˈ, ManagerActivity.class);
        } else {
            in.setClass(owner.ˈ, UserViewActivity.class);
            Bundle bundle=new Bundle();
            bundle.putString("userid", guessUser.getTitle());
            // listMode is read at tap time, not when the listener was built, so the extra follows
            // the current app-wide value.
            bundle.putInt("toguess", ScoreApplication.listMode);
            in.putExtras(bundle);
        }
        owner.ˈ.startActivity(in);
    }

}
