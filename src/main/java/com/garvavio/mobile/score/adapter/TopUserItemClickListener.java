/*
 * Row click handler for the top-user list. It sends the adapter's mode and the row's country value
 * to the adapter's callback through onStateText.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.ScoreListItem;

class TopUserItemClickListener implements View.OnClickListener {
    final TopUserAdapter owner;

    final ScoreListItem item;

    TopUserItemClickListener(TopUserAdapter owner, ScoreListItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        this.owner.callback.onStateText(this.owner.mode, this.item.getCountry());
    }
}
