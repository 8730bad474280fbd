/*
 * Handles the view button on regular record rows whose startTime is "1": a click reports state 1,
 * with the record's endTime, isLive, isNew and isTop, to the adapter's guessNavigator.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.MatchItem;

class FirstGuessClickListener implements View.OnClickListener {

    private final GuessRecordAdapter adapter;
    private final MatchItem guessRecord;

    FirstGuessClickListener(GuessRecordAdapter adapter, MatchItem guessRecord) {
        this.adapter = adapter;
        this.guessRecord = guessRecord;
    }

    @Override
    public void onClick(View v) {
        adapter.guessNavigator.onStateChanged(1, guessRecord.endTime,
                guessRecord.isLive, guessRecord.isNew, guessRecord.isTop);
    }
}
