/*
 * WebView that draws a thin horizontal progress bar over its content, enables JavaScript with
 * JsBridge exposed as HostApp, and reports page events to an optional MultiTextCallback.
 * ProgressWebViewClient sends the URL as third text when a page starts and as first text when it
 * finishes, then re-sends a cached title as second text. ProgressChromeClient drives the bar from
 * load progress and stores shortened titles keyed by an MD5 of the URL without its query. Both
 * inner clients share pageListener, cacheTitles and titleCache, and the setters return this so
 * they can be chained.
 */
package com.garvavio.mobile.score.widget.jswebview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import bridge.js.webview.JsWebChromeClient;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.callback.MultiTextCallback;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.Md5Util;

import java.util.HashMap;

public class ProgressWebView extends WebView 
{
    /**
     * Positioned with AbsoluteLayout params; onScrollChanged moves it to stay at the visible top.
     */
    ProgressBar progressBar;

    
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static boolean isHoneycombOrLater() 
	{
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}
	
    public ProgressWebView(Context context, AttributeSet attrs) 
    {
        super(context, attrs);
        
        // In the layout editor nothing is set up, so progressBar and titleCache stay null there.
        if (!this.isInEditMode())
        {
            titleCache = new HashMap<String, String>();
            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.download_progress));
            // Full width, 10 pixels high, placed at 0,0 in the content.
            progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, 10, 0,0));

            addView(progressBar);
            
            setWebViewClient(new ProgressWebViewClient());
            // Registers JsBridge's static methods under the script name HostApp.
            setWebChromeClient(new ProgressChromeClient("HostApp", JsBridge.class));
            
            WebSettings webSetting = getSettings();
            webSetting.setJavaScriptEnabled(true);
            webSetting.setSavePassword(false);
            webSetting.setSupportZoom(true);
            webSetting.setBuiltInZoomControls(true);
            
            // setDisplayZoomControls exists only from Honeycomb; pinch zoom stays on but the
            // on-screen zoom buttons are hidden.
            if (isHoneycombOrLater())
            {
            	webSetting.setDisplayZoomControls(false);
            }
            
            // Pages honour their viewport width and open zoomed out to fit the screen.
            webSetting.setUseWideViewPort(true);
            webSetting.setLoadWithOverviewMode(true);
        }
    }
    
    MultiTextCallback pageListener;
    public ProgressWebView setPageListener(MultiTextCallback callback)
	{
		this.pageListener = callback;
		return this;
	}
    
    /**
     * Titles are cached and re-reported only when this is true; it is off by default.
     */
    boolean cacheTitles = false;
    public ProgressWebView setCacheTitles(boolean cacheTitles) 
    {
    	this.cacheTitles = cacheTitles;
    	return this;
    }
    /**
     * Maps urlToKey hashes to titles already shortened by onReceivedTitle; the first title stored
     * for a key is kept.
     */
    HashMap<String, String> titleCache;
    
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) 
    {
    	// Moving the bar to the scroll offset keeps it at the visible top edge; scrolling down 300
    	// px sets y to 300.
    	AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
    	lp.x = l;
    	lp.y = t;
    	progressBar.setLayoutParams(lp);
    	super.onScrollChanged(l, t, oldl, oldt);
    }

    public class ProgressWebViewClient extends WebViewClient 
    {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            super.onPageStarted(view, url, favicon);
            
            if (pageListener != null)
			{
				pageListener.onThirdText(url);
			}
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
        	// Every navigation loads inside this WebView, and returning true keeps the system from
        	// handling it elsewhere.
        	view.loadUrl(url);
            return true;
        }
        
		@Override
		public void onPageFinished(WebView view, String url) 
		{
			super.onPageFinished(view, url);
			
			if (pageListener != null)
			{
				pageListener.onFirstText(url);
				
				// Re-reports the title stored earlier for the same URL, ignoring the query, after
				// the page finishes.
				if (cacheTitles)
				{
					String key = urlToKey(url);
					if (titleCache.containsKey(key))
					{
						pageListener.onSecondText(titleCache.get(key));
					}
				}
			}
		}
		
		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) 
		{
		    // The user is asked only on the one channel name checked here; every other channel
		    // cancels the load without asking.
		    if (ScoreApplication.channelName.equals("googleplay")) 
		    {
                String message = "证书失效";
                
                // The message starts as a generic text and is replaced for each listed primary
                // error; codes not listed keep the generic text.
                int primaryError = error.getPrimaryError();
                if (primaryError == SslError.SSL_UNTRUSTED)
                {
                    message = "不可靠的证书授权";
                }
                else if (primaryError == SslError.SSL_EXPIRED)
                {
                    message = "证书已过期";
                }
                else if (primaryError == SslError.SSL_IDMISMATCH)
                {
                    message = "证书主机名不匹配";
                }
                else if (primaryError == SslError.SSL_NOTYETVALID)
                {
                    message = "证书未生效";
                }
                else if (primaryError == SslError.SSL_DATE_INVALID)
                {
                    message = "证书日期无效";
                }
                
                final String fMessage = message + "，确定继续访问吗？";
                
                // The confirm button lets the load continue through SslProceedListener, and the
                // cancel button stops it through SslCancelListener.
                CommonUtils.showConfirmCancelDialog(getContext(), fMessage, new SslProceedListener(this, handler), new SslCancelListener(this, handler), true);
    		}
		    else
		    {
		        handler.cancel();
		    }
		}
    }
    
    public class ProgressChromeClient extends JsWebChromeClient
    {
    	public ProgressChromeClient(String hostApp, Class jsBridgeClass)
    	{
    		super(hostApp, jsBridgeClass);
    	}
    	
        @Override
        public void onProgressChanged(WebView view, int newProgress) 
        {
            // At 100 the bar hides; a lower value shows it again if hidden and sets it, so a new
            // load after a finished one makes the bar visible again.
            if (newProgress == 100) 
            {
                progressBar.setVisibility(GONE);
            } 
            else 
            {
                if (progressBar.getVisibility() == GONE)
                {
                    progressBar.setVisibility(VISIBLE);
                }
                
                progressBar.setProgress(newProgress);
            }
            
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) 
        {
            super.onReceivedTitle(view,title);
            
            if (cacheTitles)
			{
            	// Titles longer than 10 characters are cut to 10 plus "...", so a 15-character
            	// title becomes its first 10 characters followed by "...".
            	if (title.length() > 10)
            	{
            		title = title.substring(0, 10) + "...";
            	}
            	if (pageListener != null)
    			{
    				pageListener.onSecondText(title);
    			}
            	
            	// The key comes from the WebView's current URL. Only the first title per key is
            	// stored, though later titles are still reported to the listener.
            	String key = urlToKey(getUrl());
    			if (!titleCache.containsKey(key))
    			{
    				titleCache.put(key, title);
    			}
 			}
        }
        
        @Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) 
		{
			// Both script dialog overrides only delegate to JsWebChromeClient.
			return super.onJsAlert(view, url, message, result);
		}
        
        @Override
		public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) 
		{
			return super.onJsPrompt(view, url, message, defaultValue, result);
		}
    }
    
	/**
	 * Strips everything from the last ? and hashes the rest with MD5, so a.html?x=1 and a.html?x=2
	 * share one key.
	 */
	private String urlToKey(String url) 
	{
		String key;
		try
		{
			int idx = url.lastIndexOf("?");
			if (idx != -1)
			{
				url = url.substring(0, idx);
			}
			key = Md5Util.md5Hex(url.getBytes());
		}
		catch (Exception e)
		{
			// If anything in the try throws, url is hashed as it stands at that point.
			key = Md5Util.md5Hex(url.getBytes());
		}
		return key;
	}
}
