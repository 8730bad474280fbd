/*
 * Web view for a match page that loads it with JavaScript on and zoom gestures off. Navigation
 * stays inside the view. Loading is limited by loadUrlThrottled, which is gated on the
 * page-finished flag set by PageClient. A touch listener built around this view is installed, and
 * the package-level methods give a 500 ms delayed call to the page's hide script, track horizontal
 * and vertical movement, and pass intercept decisions to an outside listener.
 */
package com.garvavio.mobile.score.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.github.lzyzsd.jsbridge.BridgeWebView;

public class MatchProgressWebView extends BridgeWebView
{
	/**
	 * Starts at 0, so the first throttled load always passes the interval check.
	 */
	private long lastLoadTime;
	private boolean pageLoaded=false;

	private static final long TIME_BAR_HIDE_DELAY_MS = 500L;
	private static final long URL_INTERVAL_MS = 5 * 1000L;

	/**
	 * Lets cancelHideTimeBar skip removeCallbacks when nothing is queued.
	 */
	private boolean timeBarScheduled = false;
	private Handler handler = new Handler();
	private HideTimeBarTask hideTimeBarTask = new HideTimeBarTask();

	private class HideTimeBarTask implements Runnable
	{
		@Override
		public void run()
		{
			hideTimeBar();
			// Clears the flag after the script call so a later schedule is tracked anew.
			timeBarScheduled = false;
		}
	}

	public MatchProgressWebView(Context context)
	{
		this(context, null);
	}

	public MatchProgressWebView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public MatchProgressWebView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

		setupWebView();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static boolean isHoneycombOrLater()
	{
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}
	
	private void setupWebView()
	{
		setLayerType(2, null);
		
		this.setWebViewClient(new PageClient());
		this.setWebChromeClient(new ProgressChromeClient());

		WebSettings ws = this.getSettings();
		ws.setJavaScriptEnabled(true);
		ws.setSupportZoom(false);
		ws.setBuiltInZoomControls(true);
		// setDisplayZoomControls is called only from Honeycomb on, so older devices never reach
		// it.
		if (isHoneycombOrLater()) ws.setDisplayZoomControls(false);
		ws.setUseWideViewPort(true);
		ws.setLoadWithOverviewMode(true);

		this.setOnTouchListener(new MatchProgressTouchListener(this));
	}

	final void scheduleHideTimeBar()
	{
		timeBarScheduled = true;
		// Each call queues the task again; removeCallbacks in cancelHideTimeBar drops every queued
		// copy.
		handler.postDelayed(hideTimeBarTask, TIME_BAR_HIDE_DELAY_MS);
	}

	final void cancelHideTimeBar()
	{
		if (timeBarScheduled)
		{
			handler.removeCallbacks(hideTimeBarTask);
			timeBarScheduled = false;
		}
	}

	float downX, downY;
	boolean movedHorizontally = false, movedVertically = false;

	/**
	 * Horizontal movement wins: with slop 8, moving 10 across and 20 down marks only horizontal.
	 * Neither flag is reset here, so once set they stay set.
	 */
	final void trackMovement(float x, float y, float downX, float downY, float slop)
	{
		float h = Math.abs(x - downX), v = Math.abs(y - downY);
		if (h > slop) movedHorizontally = true;
		else if (v > slop) movedVertically = true;
	}

	public void hideTimeBar()
	{
		// Runs the page's own hiddenTimeBar script through a javascript: URL.
		this.loadUrl("javascript:hiddenTimeBar()");
	}

	public void loadUrlThrottled(String url)
	{
		// Loads only while no page has finished, and at most once every 5 seconds; calls inside
		// the interval are dropped.
		if (!pageLoaded) {
			long now=System.currentTimeMillis();
			if (now - lastLoadTime >= URL_INTERVAL_MS) {
				lastLoadTime = now;
				loadUrl(url);
			}
		}
	}
	
	public class PageClient extends WebViewClient
	{
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon)
		{
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			// Loads every followed link in this same view and returns true so no other app handles
			// it.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url)
		{
			super.onPageFinished(view, url);
			
			pageLoaded=true;
		}
		
		@Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// Treating the load as unfinished lets loadUrlThrottled try again after the interval.
			pageLoaded=false;
        }
	}

	public class ProgressChromeClient extends WebChromeClient
	{
		@Override
		public void onProgressChanged(WebView view, int newProgress)
		{
			super.onProgressChanged(view, newProgress);
		}

		@Override
		public void onReceivedTitle(WebView view, String title)
		{
			super.onReceivedTitle(view, title);
		}
		
		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result)
		{
			return super.onJsAlert(view, url, message, result);
		}

		@Override
		public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result)
		{
			return super.onJsPrompt(view, url, message, defaultValue, result);
		}
	}

	private class JsInterface
	{
		private Context context;

		public JsInterface(Context context)
		{
			this.context = context;
		}

		@JavascriptInterface
		public void onScriptMessage(String message)
		{
		}
	}

	/* 
	 * MatchProgressWebView 宿主控件的拦截事件通知委托
	 */

	public interface InterceptListener
	{
		void onIntercept(boolean intercept);
	}

	private InterceptListener externalIntercept;

	/**
	 * Does nothing when no outside listener has been set.
	 */
	final void setIntercept(boolean isIntercept)
	{
		if (externalIntercept != null) externalIntercept.onIntercept(isIntercept);
	}

	public void setExternalIntercept(InterceptListener externalIntercept)
	{
		this.externalIntercept = externalIntercept;
	}
}
