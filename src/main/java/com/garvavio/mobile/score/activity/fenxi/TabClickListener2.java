/*
 * Switches the analysis tab on click. It clears isChangeShown and isRefreshing and records the
 * clicked id as currentTabId, then either opens league info for btn_database or resets the tabs,
 * hides the content, marks the clicked view selected and loads that tab's data.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.view.View;

import com.garvavio.mobile.score.R;

class TabClickListener2 implements View.OnClickListener {
    final Zq_FenXi owner;

    TabClickListener2(Zq_FenXi owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.isChangeShown = false;
        owner.isRefreshing = false;
        owner.currentTabId = v.getId();
        if (owner.currentTabId == R.id.btn_database) {
            owner.openLeagueInfo();
        } else {
            owner.resetTabState();
            owner.hideContentViews();
            v.setSelected(true);
            // The percent tab also shows guessLayout and checks allCheckView before loadTabData
            // runs.
            if (owner.currentTabId == R.id.btnPercent) {
                owner.guessLayout.setVisibility(View.VISIBLE);
                owner.allCheckView.setChecked(true);
            }
            owner.loadTabData();
        }
    }
}
