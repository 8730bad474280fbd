package com.garvavio.mobile.score.activity.guess;

import android.view.View;

/**
 * Tab switch listener for ManagerActivity - switches to edit mode unless it is already active
 */
class ManagerTabSwitchListener implements View.OnClickListener {
    final ManagerActivity activity;

    ManagerTabSwitchListener(ManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The popup is shown on every click, even when edit mode is already active.
        activity.showMenuPopup();
        // actionCode 6 marks edit mode, so repeated clicks do not enter it again.
        if (activity.pendingLevel != 6) {
            activity.pendingLevel = 6;
            activity.resetTabs();
            activity.editButton.setSelected(true);
            activity.editScroll.setVisibility(View.VISIBLE);
        }
    }
}
