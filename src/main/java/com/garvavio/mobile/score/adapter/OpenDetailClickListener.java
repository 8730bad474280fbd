/*
 * Click handler for one row's detail action. It forwards the row's subtitle, favourite flag, flagJ
 * and marked flag to the owning adapter's listener, tagged with the adapter's matchType.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.ScoreListItem;

class OpenDetailClickListener implements View.OnClickListener {
    final GuessTopUserAdapter.GoingUserItem owner;

    final ScoreListItem item;

    OpenDetailClickListener(GuessTopUserAdapter.GoingUserItem owner, ScoreListItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        this.owner.adapter.listener.onStateChanged(this.owner.adapter.matchType, this.item.getSubtitle(), this.item.isFavorite(), this.item.flagJ, this.item.isMarked());
    }
}
