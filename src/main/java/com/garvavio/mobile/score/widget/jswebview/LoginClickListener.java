/*
 * Dialog button listener used by JsBridge.toLogin with tips: it closes the dialog and starts
 * LoginActivity with request code 9001, so the WebView's context must be an Activity.
 */
package com.garvavio.mobile.score.widget.jswebview;

import android.app.Activity;
import android.content.DialogInterface;
import android.webkit.WebView;

import com.garvavio.mobile.score.activity.guess.LoginActivity;

final class LoginClickListener implements DialogInterface.OnClickListener 
{
	final WebView webView;
	
	LoginClickListener(WebView webView)
	{
		this.webView = webView;
	}
	
	@Override
	public void onClick(DialogInterface arg0, int arg1) 
	{
		arg0.dismiss();
		
		LoginActivity.start((Activity)webView.getContext(), null, 9001);
	}
};
