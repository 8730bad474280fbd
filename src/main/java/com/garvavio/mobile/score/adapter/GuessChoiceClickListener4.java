package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.ScoreListItem;

/**
 * Choice 4 sends code "8" when index is 2 and "4" otherwise. It sends line B with odds C and
 * D, plus 1 or 0 from statusColorKey (the option already picked).
 */
class GuessChoiceClickListener4 implements View.OnClickListener {
    final GuessTopUserAdapter.GuessMatchItem owner;

    final ScoreListItem item;

    GuessChoiceClickListener4(GuessTopUserAdapter.GuessMatchItem owner, ScoreListItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        String choiceCode;
        if (this.item.index == 2) {
            choiceCode = "8";
        } else {
            choiceCode = "4";
        }

        int selected;
        if (this.item.statusColorKey.equals("4") || this.item.statusColorKey.equals("8")) {
            selected = 1;
        } else {
            selected = 0;
        }

        this.owner.adapter.actionListener.notifyPayment(selected, this.item.rowKey, this.item.awayTeam, choiceCode, this.owner.adapter.matchType, this.item.homeRank, this.item.homeOdds, "");
    }
}
