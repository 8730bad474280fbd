package com.garvavio.mobile.score.activity.repository;

import android.view.View;

import com.garvavio.mobile.score.model.listitem.RoundHeaderItem;

class FenxiClickListener implements View.OnClickListener {
    final LqRepositoryAdapter.LqScoreRowFactory parent;
    final RoundHeaderItem tracker;

    FenxiClickListener(LqRepositoryAdapter.LqScoreRowFactory factory, RoundHeaderItem item) {
        parent = factory;
        tracker = item;
    }

    @Override
    public void onClick(View view) {
        // Hands this row's header item to the adapter's callback with action "gofenxi" and an
        // empty extra argument.
        parent.adapter.callback.notifyObject(tracker, "gofenxi", "");
    }
}
