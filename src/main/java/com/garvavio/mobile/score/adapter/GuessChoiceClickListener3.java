package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.ScoreListItem;

/**
 * Choice 3 sends code "7" when index is 2 and "3" otherwise. It sends line B with odds C and
 * D, plus 1 or 0 from statusColorKey (the option already picked).
 */
class GuessChoiceClickListener3 implements View.OnClickListener {
    final GuessTopUserAdapter.GuessMatchItem owner;

    final ScoreListItem item;

    GuessChoiceClickListener3(GuessTopUserAdapter.GuessMatchItem owner, ScoreListItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        String choiceCode;
        if (this.item.index == 2) {
            choiceCode = "7";
        } else {
            choiceCode = "3";
        }

        int selected;
        if (this.item.statusColorKey.equals("3") || this.item.statusColorKey.equals("7")) {
            selected = 1;
        } else {
            selected = 0;
        }

        this.owner.adapter.actionListener.notifyPayment(selected, this.item.rowKey, this.item.awayTeam, choiceCode, this.owner.adapter.matchType, this.item.homeRank, this.item.homeOdds, "");
    }
}
