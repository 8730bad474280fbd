/*
 * Opens a URL in a ProgressWebView under a header with back, close and title. The two open methods
 * put different extras in the intent. The first sets only url and cacheTitles, so pageType stays
 * -1 and adConfig is null. The second sets pageType and adConfig but not cacheTitles, which then
 * defaults to false. onCreate uses these extras to show or hide the share, header, rule and help
 * controls, and onSecondText writes page titles into the header.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.callback.MultiTextCallback;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.model.DiscoveryItemType;
import com.garvavio.mobile.score.model.json.Json_ADConfig;
import com.garvavio.mobile.score.widget.jswebview.ProgressWebView;

/**
 * 内置浏览器：打开一个链接。头部有返回、关闭和标题；广告配置带分享文字时显示分享按钮，
 * 发现_H5推荐页面另有规则和帮助按钮。
 */
public class WebViewActivity extends BaseActivity implements MultiTextCallback, View.OnClickListener {
    /**
     * DiscoveryItemType code of the page, -1 when opened without one.
     */
    int pageType = -1;
    ProgressWebView webView;
    TextView titleView;
    /**
     * Null when no config was passed; the share and header handling both check for that first.
     */
    Json_ADConfig adConfig;

    /**
     * cacheTitles is passed to the web view: page titles are shown in the header and kept per
     * url only when it is true.
     */
    public static void open(Context context, String url, boolean cacheTitles) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("cacheTitles", cacheTitles);
        context.startActivity(intent);
    }

    /**
     * Opens a link of the given DiscoveryItemType code. config may be null.
     */
    public static void open(Context context, String url, int pageType, Json_ADConfig config) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("pageType", pageType);
        intent.putExtra("adConfig", config);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.webview);

        Intent intent = getIntent();
        pageType = intent.getIntExtra("pageType", -1);
        adConfig = intent.getParcelableExtra("adConfig");

        titleView = (TextView) findViewById(R.id.tv_title);
        webView = (ProgressWebView) findViewById(R.id.webview);
        // setPageListener returns the web view, so setCacheTitles can be chained; this activity
        // receives the MultiTextCallback texts.
        webView.setPageListener(this).setCacheTitles(intent.getBooleanExtra("cacheTitles", false));
        // the share dialog is shown over the page
        rootView = webView;

        findViewById(R.id.img_back).setOnClickListener(new WebViewBackClickListener(this));
        bindFinishClick(R.id.btn_back);

        View shareView = findViewById(R.id.img_share);
        // The share button is wired only when a config with a share title exists, which lets
        // onClick read adConfig without a null check.
        if (adConfig != null && !adConfig.shareTitle.equals("")) {
            shareView.setOnClickListener(this);
        } else {
            shareView.setVisibility(View.GONE);
        }
        // Without a config the header stays visible; only an isShowHeader of false hides it.
        if (adConfig != null && !adConfig.isShowHeader) {
            findViewById(R.id.line_head).setVisibility(View.GONE);
        }

        View ruleView = findViewById(R.id.btn_rule);
        View helpView = findViewById(R.id.btn_help);
        // Rule and help are bound only for the 发现_H5推荐 code; every other page type hides both.
        if (pageType == DiscoveryItemType.发现_H5推荐.getCode()) {
            ruleView.setOnClickListener(new WebViewRuleClickListener(this));
            helpView.setOnClickListener(new WebViewHelpClickListener(this));
        } else {
            ruleView.setVisibility(View.GONE);
            helpView.setVisibility(View.GONE);
        }

        // The URL is loaded last, after the listeners and the title caching are set up.
        webView.loadUrl(intent.getStringExtra("url"));
    }

    @Override
    public void onClick(View view) {
        // Shares the page the web view is showing now, which can differ from the URL the activity
        // was opened with.
        showShareDialog(adConfig.shareTitle, adConfig.shareContent, webView.getUrl());
    }

    @Override
    public void onFirstText(String url) {
    }

    @Override
    public void onSecondText(String title) {
        // Titles from the page replace the header text as they arrive.
        titleView.setText(title);
    }

    @Override
    public void onThirdText(String url) {
    }
}
