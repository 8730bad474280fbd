/*
 * Dialog button handler that dismisses the dialog and then either hands the url to the
 * ResultCallback or, when there is none, starts an ACTION_VIEW intent for it.
 */
package com.garvavio.mobile.score.common;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.garvavio.mobile.score.callback.ResultCallback;

final class OpenLinkDialogListener implements DialogInterface.OnClickListener {
    final ResultCallback callback;
    final String url;
    final Context context;

    OpenLinkDialogListener(ResultCallback callback, String url, Context context) {
        this.callback = callback;
        this.url = url;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            dialog.dismiss();
            if (callback != null) {
                // The url travels in the third argument; the first two are empty strings.
                callback.onResult("", "", url);
            } else {
                // Any exception from parsing the url or starting the activity is caught and
                // dropped, and the dialog has already been dismissed by then.
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                context.startActivity(intent);
            }
        } catch (Exception ex) {
        }
    }
}
