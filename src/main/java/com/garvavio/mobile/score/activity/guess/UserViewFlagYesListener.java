package com.garvavio.mobile.score.activity.guess;

import android.view.View;

/**
 * Flag button listener for UserViewActivity - calls setFlag with enabled flag true
 */
class UserViewFlagYesListener implements View.OnClickListener {
    final UserViewActivity activity;

    UserViewFlagYesListener(UserViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Unlike setToggle, setFlag takes no guessType.
        activity.toggleNotify(true, String.valueOf(activity.userId));
    }
}
