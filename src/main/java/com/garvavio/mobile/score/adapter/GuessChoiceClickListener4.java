package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.ScoreListItem;

/**
 * Choice 4 sends code "8" when guessType is 2 and "4" otherwise. It sends line B with odds C and
 * D, plus 1 or 0 from choice4Selected.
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
        if (this.item.guessType == 2) {
            choiceCode = "8";
        } else {
            choiceCode = "4";
        }

        int selected;
        if (this.item.choice4Selected) {
            selected = 1;
        } else {
            selected = 0;
        }

        this.owner.adapter.actionListener.submitGuess(selected, this.item.gameId, this.item.lineB, choiceCode, this.owner.adapter.matchType, this.item.oddsC, this.item.oddsD, "");
    }
}
