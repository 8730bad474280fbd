/*
 * Turns a tap into a "DoItemFollow" notification on the user center activity, passing its userInfo
 * and an empty text argument.
 */
package com.garvavio.mobile.score.activity.vcai;

import android.view.View;

class FollowClickListener implements View.OnClickListener {
    final VUserCenterActivity activity;

    FollowClickListener(VUserCenterActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.notifyObject(activity.userInfo, "DoItemFollow", "");
    }
}
