/*
 * Keeps a rating bar from dropping below the detail screen's minimum: any change under
 * activity.minScore, whether made by the user or by code, puts the progress back to minScore.
 */
package com.garvavio.mobile.score.activity.vcai;

import android.widget.RatingBar;

class TipRatingListener implements RatingBar.OnRatingBarChangeListener {
    final TipDetailActivity activity;

    TipRatingListener(TipDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        if (rating < activity.minScore) {
            ratingBar.setProgress(activity.minScore);
        }
    }
}
