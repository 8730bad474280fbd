/*
 * Dialog button handler that closes its dialog and opens the bank-card binding page in
 * WebViewActivity. It builds the page address from ServerConfig's data URL and the current ASP.NET
 * session cookie.
 */
package com.garvavio.mobile.score.activity.guess;

import android.content.DialogInterface;

import com.garvavio.mobile.score.activity.main.WebViewActivity;
import com.garvavio.mobile.score.constants.ServerConfig;
import com.garvavio.mobile.score.network.HttpHelper;

class BindBankCardClickListener implements DialogInterface.OnClickListener {
    final ChangeActivity activity;

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // The cookie is read when the button is tapped, not when the listener is built, so the
        // page gets the session that is current at that moment.
        String sessionId = HttpHelper.getCookieValue("ASP.NET_SessionId");
        String url = ServerConfig.getDataUrl() + "/Pay/BindBankCard.aspx?sessionid=" + sessionId + "&from=1";
        WebViewActivity.open(this.activity, url, false);
    }

    BindBankCardClickListener(ChangeActivity changeActivity) {
        this.activity = changeActivity;
    }
}
