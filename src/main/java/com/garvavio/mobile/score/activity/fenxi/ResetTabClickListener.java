/*
 * Switches the activity to the tab at a fixed position. It resets the detail and list flags, then
 * shows a loading state while that tab's content is reloaded.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.view.View;

class ResetTabClickListener implements View.OnClickListener {

    final Lq_FenXi activity;
    final int position;

    ResetTabClickListener(Lq_FenXi lqFenXi, int position) {
        this.activity = lqFenXi;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        activity.showingDetail = false;
        activity.showingList = false;
        // The position is stored before the selection and load calls, so any read of selectedTabId
        // in them sees the clicked tab.
        activity.selectedTabId = position;
        activity.updateTabSelection();
        activity.hideContent();
        activity.showLoadingText();
        activity.loadCurrentTab();
    }
}
