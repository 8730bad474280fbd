/*
 * Handles a click on the back-view screen by starting the selection activity for a result, passing
 * a source marker and the names the activity's match manager currently holds.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvavio.mobile.score.activity.select.SelectPanKouActivity;

import java.util.ArrayList;

class BackViewPanKouClickListener implements View.OnClickListener {
    final BackViewActivity activity;
    BackViewPanKouClickListener(BackViewActivity act) { activity = act; }
    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, SelectPanKouActivity.class);
        Bundle extras = new Bundle();
        extras.putInt("KEY_PANKOU_FROM", 2);
        ArrayList<String> selectedPanKou = new ArrayList<>();
        // The names are copied into a new ArrayList because the bundle method needs an ArrayList,
        // whatever list type the manager returns.
        selectedPanKou.addAll(activity.matchManager.getRoundNames());
        extras.putStringArrayList(SelectPanKouActivity.SELECTED_PANKOU_KEY, selectedPanKou);
        intent.putExtras(extras);
        activity.startActivityForResult(intent, activity.requestPanKou);
    }
}
