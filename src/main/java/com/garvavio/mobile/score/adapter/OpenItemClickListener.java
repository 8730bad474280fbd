/*
 * Click handler for a whole row. It passes the adapter's matchType and the row's country value to
 * the owning adapter's listener through onStateText.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.ScoreListItem;

class OpenItemClickListener implements View.OnClickListener {
    final GuessTopUserAdapter.GoingUserItem owner;

    final ScoreListItem item;

    OpenItemClickListener(GuessTopUserAdapter.GoingUserItem owner, ScoreListItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        this.owner.adapter.listener.onStateText(this.owner.adapter.matchType, this.item.getCountry());
    }
}
