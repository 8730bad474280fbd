/*
 * Hands the clicked row's Zq_Match to the adapter's resultHandler through notifyObject, with the
 * fixed arguments "2" and an empty string.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.Zq_Match;

class GuessIndexClickListener implements View.OnClickListener {
    final Zq_Match match;
    final GuessIndexAdapter adapter;

    GuessIndexClickListener(GuessIndexAdapter adapter, Zq_Match match) {
        this.adapter = adapter;
        this.match = match;
    }

    @Override
    public void onClick(View v) {
        adapter.resultHandler.notifyObject(match, "2", "");
    }
}
