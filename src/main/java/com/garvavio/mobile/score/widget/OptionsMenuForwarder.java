/*
 * Passes a MenuView item selection to the hosting Activity's onOptionsItemSelected. The cast
 * requires the menu view's context to be an Activity, otherwise it throws ClassCastException.
 */
package com.garvavio.mobile.score.widget;

import android.app.Activity;
import android.view.MenuItem;

class OptionsMenuForwarder implements MenuView.OnItemSelectedListener {
    final MenuView menuView;

    OptionsMenuForwarder(MenuView menuView1) {
        super();
        menuView = menuView1;
    }

    @Override
    public boolean onItemSelected(MenuItem item) {
        return ((Activity) menuView.getContext()).onOptionsItemSelected(item);
    }
}
