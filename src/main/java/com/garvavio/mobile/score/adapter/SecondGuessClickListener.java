/*
 * Handles the view button on in-play record rows whose startTime is "1": a click reports state 2,
 * with endTime, isLive, isNew and isTop, to the adapter's guessNavigator.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.MatchItem;

class SecondGuessClickListener implements View.OnClickListener {

    private final GuessRecordAdapter adapter;
    private final MatchItem guessRecord;

    SecondGuessClickListener(GuessRecordAdapter adapter, MatchItem guessRecord) {
        this.adapter = adapter;
        this.guessRecord = guessRecord;
    }

    @Override
    public void onClick(View v) {
        adapter.guessNavigator.onStateChanged(2, guessRecord.endTime,
                guessRecord.isLive, guessRecord.isNew, guessRecord.isTop);
    }
}
