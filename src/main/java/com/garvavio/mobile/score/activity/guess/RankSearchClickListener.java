/*
 * Search button handler. It trims the keyword into activity.searchKey and shows tipInputKeyWord
 * when the keyword is empty. Otherwise it shows the loading state, clears the old matches and
 * standings, and calls doSearch.
 */
package com.garvavio.mobile.score.activity.guess;

import android.view.View;

import com.garvavio.mobile.score.R;

/**
 * Search button click listener for RankSearchActivity - validates input and performs search
 */
class RankSearchClickListener implements View.OnClickListener {
    final RankSearchActivity activity;

    RankSearchClickListener(RankSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // searchKey is stored before the check, so whitespace-only input becomes "" and counts as
        // empty.
        activity.searchKey = activity.searchKeyEdit.getText().toString().trim();
        if (activity.searchKey.equals("")) {
            activity.showToast(activity.getResString(R.string.tipInputKeyWord));
        } else {
            activity.showLoadingState();
            activity.rankRepository.clearMatchesAndStandings();
            activity.doSearch();
        }
    }
}
