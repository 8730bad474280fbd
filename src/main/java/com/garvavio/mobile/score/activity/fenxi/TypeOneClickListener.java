/*
 * Opens the analysis for the owner's current match with the argument "1"; TypeTwoClickListener
 * passes "2".
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.view.View;

class TypeOneClickListener implements android.view.View.OnClickListener {
    final Zq_FenXi owner;

    TypeOneClickListener(Zq_FenXi owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.openZqAnalysis(owner.match, "1");
    }
}
