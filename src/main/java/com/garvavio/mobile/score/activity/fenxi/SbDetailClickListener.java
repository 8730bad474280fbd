/*
 * Reports a tap to the adapter's listener as an "sbdetail" action with a null data object, passing
 * only the stored position as a string.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.view.View;

class SbDetailClickListener implements View.OnClickListener {
    final FenxiAdapter2 owner;
    final int position;

    SbDetailClickListener(FenxiAdapter2 owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        owner.listener.notifyObject(null, "sbdetail", String.valueOf(position));
    }
}
