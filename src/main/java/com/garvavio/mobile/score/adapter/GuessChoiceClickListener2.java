package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.ScoreListItem;

/**
 * Choice 2 sends code "6" when index is 2 and "2" otherwise. It sends line A with odds A and
 * B, plus 1 or 0 from teamColorKey (the option already picked).
 */
class GuessChoiceClickListener2 implements View.OnClickListener {
    final GuessTopUserAdapter.GuessMatchItem owner;

    final ScoreListItem item;

    GuessChoiceClickListener2(GuessTopUserAdapter.GuessMatchItem owner, ScoreListItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        String choiceCode;
        if (this.item.index == 2) {
            choiceCode = "6";
        } else {
            choiceCode = "2";
        }

        int selected;
        if (this.item.teamColorKey.equals("2") || this.item.teamColorKey.equals("6")) {
            selected = 1;
        } else {
            selected = 0;
        }

        this.owner.adapter.actionListener.notifyPayment(selected, this.item.rowKey, this.item.homeTeam, choiceCode, this.owner.adapter.matchType, this.item.homeScore, this.item.homeHalf, "");
    }
}
