/*
 * Handles a tap on a search result row by passing the record's name to the QiubaSearchAdapter's
 * callback.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.InfoRecord;

class SearchItemClickListener implements View.OnClickListener {
    final QiubaSearchAdapter outer;
    final InfoRecord item;

    SearchItemClickListener( QiubaSearchAdapter topicSearchAdapter, InfoRecord infoRecord ) {
        outer = topicSearchAdapter;
        item = infoRecord;
    }

    @Override
    public void onClick(View v) {
        // Only the third argument carries data; the object is null and the action key is empty.
        outer.callback.notifyObject( null, "", item.name );
    }
}
