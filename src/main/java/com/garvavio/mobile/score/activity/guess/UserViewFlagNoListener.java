package com.garvavio.mobile.score.activity.guess;

import android.view.View;

/**
 * Flag "No" button listener for UserViewActivity - sets flag to false
 */
class UserViewFlagNoListener implements View.OnClickListener {
    final UserViewActivity activity;

    UserViewFlagNoListener(UserViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Unlike setToggle, setFlag takes no guessType.
        activity.toggleNotify(false, String.valueOf(activity.userId));
    }
}
