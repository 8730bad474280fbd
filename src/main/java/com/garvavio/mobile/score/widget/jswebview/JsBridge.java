/*
 * Static methods that page scripts reach as HostApp: ProgressWebView registers this class with its
 * chrome client under that name, and each method takes a WebView first, followed by the script's
 * arguments. Some methods return values directly, such as the SDK level, the subscriber ID or
 * sample data. Others show toasts or dialogs whose OK buttons hand off to JsConfirmListener or
 * LoginClickListener, or they start activities. Every method that casts the WebView's context to
 * Activity needs the view to be hosted in an Activity.
 */
package com.garvavio.mobile.score.widget.jswebview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import bridge.js.webview.JsFunction;

import com.garvavio.mobile.score.activity.guess.LoginActivity;
import com.garvavio.mobile.score.common.ToastUtils;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridge
{
	public static void testLossTime(WebView webView, long startTime)
	{
		// Shows the elapsed milliseconds since startTime in a dialog; a startTime 1500 ms before
		// now shows "1500".
		alert(webView, String.valueOf(System.currentTimeMillis() - startTime));
	}

	public static String getIMSI(WebView webView)
	{
		// Returns what TelephonyManager reports as the subscriber ID, which can be null when it is
		// unavailable.
		TelephonyManager tm = (TelephonyManager) webView.getContext().getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getSubscriberId();
	}

	public static int getOsSdk(WebView webView)
	{
		return Build.VERSION.SDK_INT;
	}

	public static void goBack(WebView webView)
	{
		// Finishes the host screen only when the context is an Activity; otherwise the call does
		// nothing.
		if (webView.getContext() instanceof Activity)
		{
			((Activity) webView.getContext()).finish();
		}
	}

	public static String passJson2Java(WebView webView, JSONObject jsonObject)
	{
		String res = null;

		// Only the first key the iterator yields is read, so {"a":"1","b":"2"} can give "a: 1". An
		// empty object, or a getString failure, returns null.
		Iterator keys = jsonObject.keys();
		if (keys.hasNext())
		{
			try
			{
				String key = (String) keys.next();
				res = key + ": " + jsonObject.getString(key);
			}
			catch (JSONException e)
			{

			}
		}

		return res;
	}

	public static List<JsDataItem> retJavaObject(WebView webView)
	{
		// Always builds a new one-element list with fixed sample values.
		JsDataItem item = new JsDataItem();
		item.intField = 1;
		item.strField = "mine str";
		item.boolField = true;

		List<JsDataItem> items = new ArrayList<JsDataItem>();
		items.add(item);

		return items;
	}

	public static void delayJsCallBack(WebView webView, int seconds, String value, JsFunction callback)
	{
		// The seconds value is converted to milliseconds and the callback runs on the main thread,
		// so 3 gives a 3000 ms delay.
		TaskExecutor.postMainDelayed(seconds * 1000, new DelayedJsCallback(callback, value));
	}

	/**
	 * js调用：HostApp.toast(msg);
	 */
	public static void toast(WebView webView, String message)
	{
		// Empty messages are skipped; message must not be null, because equals is called on it.
		if (!message.equals(""))
		{
			ToastUtils.show(webView.getContext(), message);
		}
	}

	/**
	 * js调用：HostApp.alert(msg);
	 */
	public static void alert(WebView webView, String message)
	{
		// Any exception while building or showing the dialog is swallowed, so a failure shows
		// nothing.
		try
		{
			if (!message.equals(""))
			{
				new SimpleDialogBuilder(webView.getContext()).setMessage(message)
						.addButton("确定", null)
						.create()
						.show();
			}
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * js调用：HostApp.confirm(msg,jsCallBack);
	 */
	public static void confirm(WebView webView, String message, String jsCallBack)
	{
		// The OK button runs jsCallBack in this same WebView as a javascript: URL; Cancel only
		// closes the dialog.
		new SimpleDialogBuilder(webView.getContext()).setMessage(message)
				.addButton("确定", new JsConfirmListener(webView, jsCallBack))
				.addButton("取消", null)
				.create()
				.show();
	}

	/**
	 * js调用：HostApp.toLogin();
	 */
	public static void toLogin(WebView webView)
	{
		// The context must be an Activity; 9001 is passed through to LoginActivity.start
		// unchanged.
		LoginActivity.start((Activity) webView.getContext(), null, 9001);
	}

	public static void toLogin(WebView webView, String tips)
	{
		// Asks first with the tips text; only the OK button opens login, through
		// LoginClickListener.
		new SimpleDialogBuilder(webView.getContext()).setMessage(tips)
				.addButton("确定", new LoginClickListener(webView))
				.addButton("取消", null)
				.create()
				.show();
	}

	public static void toPage(WebView webView, String className)
	{
		// Passes no params and request code -1; a negative code makes startActivityForResult
		// deliver no result.
		toPage(webView, className, "", -1);
	}

	/**
	 * js调用：HostApp.toPage(className,param);
	 */
	public static void toPage(WebView webView, String className, String param)
	{
		toPage(webView, className, param, -1);
	}

	/**
	 * js调用：HostApp.toPage(className,param,requestCode);
	 */
	public static void toPage(WebView webView, String className, String param, int requestCode)
	{
		Class clazz = null;
		try
		{
			// className must be fully qualified; if it can't be loaded, the stack trace is printed
			// and nothing starts.
			clazz = Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			e.printStackTrace();
		}

		if (clazz != null)
		{
			Intent intent = new Intent(webView.getContext(), clazz);
			// Limits the intent to this app's own package.
			intent.setPackage(webView.getContext().getPackageName());

			if (param != null && !param.equals(""))
			{
				// param is split on & and then on =, so "id=5&x&a=b=c" adds only id=5, because "x"
				// and "a=b=c" don't give exactly two parts. The -1 limit keeps empty parts, so
				// "k=" adds k with an empty value.
				String[] kvArr = param.split("&", -1);
				for (int i = 0; i < kvArr.length; i++)
				{
					String kv = kvArr[i];
					String[] kvPair = kv.split("=", -1);
					if (kvPair.length == 2)
					{
						intent.putExtra(kvPair[0], kvPair[1]);
					}
				}
			}

			((Activity) webView.getContext()).startActivityForResult(intent, requestCode);
		}
	}

	/**
	 * Plain holder of public fields, returned by retJavaObject.
	 */
	public static class JsDataItem
	{
		public int intField;
		public String strField;
		public boolean boolField;
	}
}
