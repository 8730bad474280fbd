package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.ScoreListItem;

/**
 * Choice 1 sends code "5" when index is 2 and "1" otherwise. It sends line A with odds A and
 * B, plus 1 or 0 from teamColorKey (the option already picked).
 */
class GuessChoiceClickListener1 implements View.OnClickListener {
    final GuessTopUserAdapter.GuessMatchItem owner;

    final ScoreListItem item;

    GuessChoiceClickListener1(GuessTopUserAdapter.GuessMatchItem owner, ScoreListItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        String choiceCode;
        if (this.item.index == 2) {
            choiceCode = "5";
        } else {
            choiceCode = "1";
        }

        int selected;
        if (this.item.teamColorKey.equals("1") || this.item.teamColorKey.equals("5")) {
            selected = 1;
        } else {
            selected = 0;
        }

        this.owner.adapter.actionListener.notifyPayment(selected, this.item.rowKey, this.item.homeTeam, choiceCode, this.owner.adapter.matchType, this.item.homeScore, this.item.homeHalf, "");
    }
}
