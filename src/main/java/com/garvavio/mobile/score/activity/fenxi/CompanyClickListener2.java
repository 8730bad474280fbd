/*
 * Click handler for a header row's button: sends its row to the adapter's listener through
 * notifyObject, with the tag "company" and an empty string.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.view.View;

class CompanyClickListener2 implements View.OnClickListener {
    final FenxiRow item;
    final FenxiListAdapter owner;

    CompanyClickListener2(FenxiListAdapter outterClass, FenxiRow item) {
        this.owner = outterClass;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        owner.listener.notifyObject(item, "company", "");
    }
}
