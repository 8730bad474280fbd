package com.garvavio.mobile.score.activity.guess;

import android.view.View;

/**
 * Toggle "No" button listener for UserViewActivity - sets toggle to false
 */
class UserViewToggleNoListener implements View.OnClickListener {
    final UserViewActivity activity;

    UserViewToggleNoListener(UserViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // guessType is passed through unchanged. The user id goes as a decimal string.
        activity.toggleSubscription(activity.guessType, false, String.valueOf(activity.userId));
    }
}
