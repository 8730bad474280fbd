/*
 * Forwards a tap to the owning odds list adapter's item listener as a YAPEI source request,
 * passing the adapter's current search text and the key stored when this listener was built.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.constants.OddsType;

class YapeiClickListener implements View.OnClickListener {

    final RealtimeIndexOddsListAdapter owner;
    final String key;

    YapeiClickListener(RealtimeIndexOddsListAdapter owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public void onClick(View v) {
        owner.itemListener.onSource(OddsType.YAPEI, owner.searchText, key);

    }

}
