package com.garvavio.mobile.score.activity.repository;

import android.view.View;

import com.garvavio.mobile.score.model.listitem.RoundHeaderItem;

class FenxiClickListener implements View.OnClickListener {
    final LqScoreAdapter.LqScoreRowFactory parent;
    final RoundHeaderItem tracker;

    FenxiClickListener(LqScoreAdapter.LqScoreRowFactory factory, RoundHeaderItem item) {
        parent = factory;
        tracker = item;
    }

    @Override
    public void onClick(View view) {
        // Hands this row's header item to the adapter's navigator with action "gofenxi" and an
        // empty extra argument.
        parent.adapter.navigator.navigate(tracker, "gofenxi", "");
    }
}
