/*
 * Handles the confirm button of a ChangeActivity dialog. It closes the dialog, then opens the
 * bank-card binding page in WebViewActivity. The page URL carries the current ASP.NET_SessionId
 * cookie value as its sessionid query parameter and a fixed from=1.
 */
package com.garvavio.mobile.score.activity.guess;

import android.content.DialogInterface;

import com.garvavio.mobile.score.activity.main.WebViewActivity;
import com.garvavio.mobile.score.network.HttpHelper;
import com.garvavio.mobile.score.constants.ServerConfig;

/**
 * Bind card listener for ChangeActivity - opens bank card binding page
 */
class ChangeBindCardListener implements DialogInterface.OnClickListener {
    final ChangeActivity activity;

    ChangeBindCardListener(ChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        var sid = HttpHelper.getCookieValue("ASP.NET_SessionId");
        var url = ServerConfig.getDataUrl() + "/Pay/BindBankCard.aspx?sessionid=" + sid + "&from=1";
        WebViewActivity.open(activity, url, false);
    }
}
