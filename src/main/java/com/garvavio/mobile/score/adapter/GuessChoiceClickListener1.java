package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.ScoreListItem;

/**
 * Choice 1 sends code "5" when guessType is 2 and "1" otherwise. It sends line A with odds A and
 * B, plus 1 or 0 from choice1Selected.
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
        if (this.item.guessType == 2) {
            choiceCode = "5";
        } else {
            choiceCode = "1";
        }

        int selected;
        if (this.item.choice1Selected) {
            selected = 1;
        } else {
            selected = 0;
        }

        this.owner.adapter.actionListener.submitGuess(selected, this.item.gameId, this.item.lineA, choiceCode, this.owner.adapter.matchType, this.item.oddsA, this.item.oddsB, "");
    }
}
