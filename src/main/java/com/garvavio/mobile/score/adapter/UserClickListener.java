/*
 * Handles taps on the viewer name in regular rows that have detail, passing the adapter's
 * recordType at click time and the record's detailUrl to guessNavigator.onStateText.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.MatchItem;

class UserClickListener implements View.OnClickListener {

    private final GuessRecordAdapter adapter;
    private final MatchItem guessRecord;

    UserClickListener(GuessRecordAdapter adapter, MatchItem guessRecord) {
        this.adapter = adapter;
        this.guessRecord = guessRecord;
    }

    @Override
    public void onClick(View v) {
        adapter.guessNavigator.onStateText(adapter.recordType, guessRecord.detailUrl);
    }
}
