/*
 * Runnable that later calls a stored JavaScript callback with one string argument;
 * JsBridge.delayJsCallBack posts it to the main thread, and a failed call is only printed.
 */
package com.garvavio.mobile.score.widget.jswebview;

import bridge.js.webview.JsFunction;

final class DelayedJsCallback implements Runnable
{
	final JsFunction function;
	final String argument;

	DelayedJsCallback(JsFunction callback, String argument)
	{
		this.function = callback;
		this.argument = argument;
	}

	@Override
	public void run()
	{
		try
		{
			function.call(new Object[]{argument});
		}
		catch (JsFunction.JsFunctionException e)
		{
			e.printStackTrace();
		}
	}
}
