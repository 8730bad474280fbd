/*
 * Logs the user out from MoreActivity. It clears the stored session and asks the share API to
 * delete authorization for SHARE_MEDIA.QQ, WEIXIN and WEIXIN_CIRCLE, each reporting to the
 * activity's loginAuthListener. It then redraws the user panel.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;

import com.garvavio.mobile.score.event.SessionManager;
import com.umeng.socialize.bean.SHARE_MEDIA;

class MoreLogoutClickListener implements android.view.View.OnClickListener {
    final MoreActivity activity;

    MoreLogoutClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        SessionManager.clearSession();
        activity.shareApi.deleteOauth(activity, SHARE_MEDIA.QQ, activity.loginAuthListener);
        activity.shareApi.deleteOauth(activity, SHARE_MEDIA.WEIXIN, activity.loginAuthListener);
        activity.shareApi.deleteOauth(activity, SHARE_MEDIA.WEIXIN_CIRCLE, activity.loginAuthListener);
        // The panel is refreshed right after the three delete requests are issued; their outcomes
        // arrive separately at loginAuthListener.
        activity.refreshUserPanel();
    }
}
