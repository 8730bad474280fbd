/*
 * Dialog button listener created by JsBridge.confirm: it closes the dialog, then runs the stored
 * script in the WebView by loading it as a javascript: URL.
 */
package com.garvavio.mobile.score.widget.jswebview;

import android.content.DialogInterface;
import android.webkit.WebView;

final class JsConfirmListener implements DialogInterface.OnClickListener 
{
	final WebView webView;
	final String script;
	
	JsConfirmListener(WebView webView, String script)
	{
		this.webView = webView;
		this.script = script;
	}
	
	@Override
	public void onClick(DialogInterface arg0, int arg1) 
	{
		arg0.dismiss();
		
		String url = "javascript:" + script;
		webView.loadUrl(url);
	}
};
