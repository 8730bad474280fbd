package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.ScoreListItem;

/**
 * Choice 3 sends code "7" when guessType is 2 and "3" otherwise. It sends line B with odds C and
 * D, plus 1 or 0 from choice3Selected.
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
        if (this.item.guessType == 2) {
            choiceCode = "7";
        } else {
            choiceCode = "3";
        }

        int selected;
        if (this.item.choice3Selected) {
            selected = 1;
        } else {
            selected = 0;
        }

        this.owner.adapter.actionListener.submitGuess(selected, this.item.gameId, this.item.lineB, choiceCode, this.owner.adapter.matchType, this.item.oddsC, this.item.oddsD, "");
    }
}
