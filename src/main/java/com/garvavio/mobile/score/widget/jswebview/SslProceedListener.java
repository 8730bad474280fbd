/*
 * Dialog button listener that closes the dialog and calls proceed on the SslErrorHandler, so the
 * WebView keeps loading despite the certificate error; ProgressWebViewClient offers it as the
 * confirm choice.
 */
package com.garvavio.mobile.score.widget.jswebview;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

class SslProceedListener implements DialogInterface.OnClickListener {
    final ProgressWebView.ProgressWebViewClient client;
    final SslErrorHandler handler;

    SslProceedListener(ProgressWebView.ProgressWebViewClient client, SslErrorHandler handler) {
        this.client = client;
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        arg0.dismiss();
        handler.proceed();
    }
}
