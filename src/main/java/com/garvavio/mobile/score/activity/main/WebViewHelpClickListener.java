/*
 * Opens the help screen from the web view with a kind extra of "15", stored as a string rather
 * than an int.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvavio.mobile.score.activity.guess.HelpActivity;

class WebViewHelpClickListener implements View.OnClickListener {
    final WebViewActivity activity;
    WebViewHelpClickListener(WebViewActivity act) { activity = act; }
    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, HelpActivity.class);
        Bundle extras = new Bundle();
        extras.putString("kind", "15");
        intent.putExtras(extras);
        activity.startActivity(intent);
    }
}
