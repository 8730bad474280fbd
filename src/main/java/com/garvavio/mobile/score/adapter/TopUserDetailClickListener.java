package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.ScoreListItem;

/**
 * Forwards the row's subtitle, favourite flag and the flagJ/marked pair to the adapter callback,
 * tagged with the adapter's mode.
 */
class TopUserDetailClickListener implements View.OnClickListener {
    final TopUserAdapter owner;

    final ScoreListItem item;

    TopUserDetailClickListener(TopUserAdapter owner, ScoreListItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        this.owner.callback.onStateChanged(this.owner.mode, this.item.getSubtitle(), this.item.isFavorite(), this.item.flagJ, this.item.isMarked());
    }
}
