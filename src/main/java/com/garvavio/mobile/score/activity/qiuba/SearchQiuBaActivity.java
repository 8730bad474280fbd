/*
 * Searches forums by keyword and shows the matches in a pull-to-refresh list over
 * BaHomeManager.summaries. Nothing loads in onCreate. Pressing the keyboard search action with
 * non-blank text hides the keyboard and calls listView.ᴵ(). ʻ(needRefresh, page, allPageCount)
 * then sends ApiUrls.searchQiuba with the current text, and onUploadInfo parses the reply into the
 * same BaHomeManager. Tapping a result opens QiuBaDetailActivity with the id the adapter passes as
 * data.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.QiubaSearchAdapter;
import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ToastUtils;
import com.garvavio.mobile.score.h.forum.BaHomeManager;
import com.garvavio.mobile.score.network.ApiUrls;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.m;

public class SearchQiuBaActivity extends BaseActivity implements TextView.OnEditorActionListener, ObjectCallback, m {

	EditText searchInput;
	PullToRefreshListView listView;
	BaHomeManager dataSource;
	QiubaSearchAdapter adapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); 
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);       
        setContentView(R.layout.qiuba_search);
        
        searchInput = (EditText) findViewById(R.id.tb_qiuba);
        listView = (PullToRefreshListView) findViewById(R.id.listView);
        
        searchInput.setOnEditorActionListener(this);
        
		dataSource = new BaHomeManager();
		// The adapter wraps dataSource.summaries, the collection parseBaSummaries fills, so both
		// must keep using this same BaHomeManager.
		adapter = new QiubaSearchAdapter(dataSource.summaries, this, this, this);
		listView.ʻ(adapter, true, this, true, ClientSettings.isExtraModeOn());
    }
	
	@Override
	public void ʼ() {
		listView.ᴵ();
	}
	
	@Override
	public void onUploadInfo(String requestUrl, String requestType, String response, int id_refresh_append_more, String appData, String v2) {
		super.onUploadInfo(requestUrl, requestType, response, id_refresh_append_more, appData, v2);
		if (!consumePendingResult()) {
			int allLoadedCount = 0, pageCount = 0;
			if (requestUrl.equals("100")) {
				// The reply uses the same "rows$$pageCount^allLoadedCount" layout as the other
				// list screens: "x$$2^20" gives pageCount 2 and allLoadedCount 20. Fewer than two
				// parts returns without touching the list.
				String[] results = response.split("\\$\\$", -1);
				if(results.length<2)return;
				
				String[] page_counts = results[1].split("\\^", -1);
				if(page_counts.length < 2)
				{
					return;
				}
				
				pageCount = CommonUtils.parseIntSafe(page_counts[0]);
				allLoadedCount = CommonUtils.parseIntSafe(page_counts[1]);
				dataSource.parseBaSummaries(results[0], allLoadedCount);
			}
			// This uses the three-argument form of listView.ʻ; a request other than "100" passes 0
			// for both counts.
			listView.ʻ(allLoadedCount, pageCount, (id_refresh_append_more == 1));
		}
	}
	
	@Override
	public void notifyObject(Object object, String type, String data) {
		// type and object are ignored, so every notification opens the detail screen with data as
		// "qiubaid".
		Intent intent = new Intent();
        intent.setClass(this, QiuBaDetailActivity.class);
        intent.putExtra("qiubaid", data);
        startActivity(intent);
	}
	
	@Override
	public void ʻ(boolean needRefresh, int page, int allPageCount) {
		if(allPageCount==-15031901 || page <= allPageCount)
		{
			// The search box is read on every page request, so editing the text between pages
			// changes the query used for later pages.
			ApiUrls.searchQiuba(needRefresh, this, searchInput.getText().toString(), page, true);
		}
		else
		{
			ToastUtils.show(this, "没有更多数据");
			listView.ᐧ();
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			// Blank or whitespace-only input shows the "please enter a keyword" toast and returns
			// true, so no load starts and the action is consumed.
			if (searchInput.getText().toString().trim().equals("")) {
				showToast("请输入关键字");
				return true;
			}
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			listView.ᴵ();
			return true;
		}
		// Any other IME action returns false, leaving it to the default handling.
		return false;
	}

}
