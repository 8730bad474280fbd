/*
 * Click handler for one match row: it passes the clicked Lq_Match to the adapter's guessListener
 * through notifyObject, with the fixed arguments "2" and an empty string.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.Lq_Match;

class GuessIndexClickListener2 implements View.OnClickListener {

    private final GuessIndexLqAdapter adapter;
    private final Lq_Match clickedMatch;

    GuessIndexClickListener2(GuessIndexLqAdapter adapter, Lq_Match clickedMatch) {
        this.adapter = adapter;
        this.clickedMatch = clickedMatch;
    }

    @Override
    public void onClick(View v) {
        adapter.guessListener.notifyObject(clickedMatch, "2", "");
    }

}
