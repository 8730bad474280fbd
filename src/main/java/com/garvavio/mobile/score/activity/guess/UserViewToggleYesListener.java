package com.garvavio.mobile.score.activity.guess;

import android.view.View;

/**
 * Toggle button listener for UserViewActivity - calls setToggle with enabled flag true
 */
class UserViewToggleYesListener implements View.OnClickListener {
    final UserViewActivity activity;

    UserViewToggleYesListener(UserViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // guessType is passed through unchanged. The user id goes as a decimal string.
        activity.toggleSubscription(activity.guessType, true, String.valueOf(activity.userId));
    }
}
