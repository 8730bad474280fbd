/*
 * Handles taps on a whole in-play record row by passing its MatchItem to the adapter's
 * analysisNavigator, with an empty third argument.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.model.MatchItem;

class GoingAnalysisClickListener implements View.OnClickListener {

    private final GuessRecordAdapter adapter;
    private final MatchItem guessRecord;

    GoingAnalysisClickListener(GuessRecordAdapter adapter, MatchItem guessRecord) {
        this.adapter = adapter;
        this.guessRecord = guessRecord;
    }

    @Override
    public void onClick(View v) {
        // The tag is chosen from ScoreApplication.clientType at click time, not at bind time: 2
        // sends "to_fenxi_lq", any other value sends "to_fenxi_zq".
        if (ScoreApplication.clientType == 2) {
            adapter.analysisNavigator.notifyObject(guessRecord, "to_fenxi_lq", "");
        } else {
            adapter.analysisNavigator.notifyObject(guessRecord, "to_fenxi_zq", "");
        }
    }
}
