/*
 * Opens the analysis for the owner's current match with the argument "2"; TypeOneClickListener
 * passes "1".
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.view.View;

class TypeTwoClickListener implements android.view.View.OnClickListener {
    final Zq_FenXi owner;

    TypeTwoClickListener(Zq_FenXi owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.openZqAnalysis(owner.match, "2");
    }
}
