/*
 * Shows one of two topic lists in a pull-to-refresh list over a FollowList, chosen by the
 * "listtype" intent extra (default "1"). The title and the help alert switch on whether listType
 * equals "1". ʻ(needRefresh, page, allPageCount) passes listType as an int to loadFollowData, and
 * onUploadInfo parses replies into that same FollowList. User and topic taps reported by
 * QiubaTopicAdapter open UserCenterActivity or TopicDetailActivity with the id taken from data.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.QiubaTopicAdapter;
import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.callback.Persistable;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ToastUtils;
import com.garvavio.mobile.score.constants.DisplaySizes;
import com.garvavio.mobile.score.h.forum.FollowList;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.m;

@Persistable
public class TopicListActivity extends BaseActivity implements View.OnClickListener, ObjectCallback, m {

	TextView titleView;
	TextView msgView;
	PullToRefreshListView listView;
	Button helpButton;
	
	FollowList dataSource;
	QiubaTopicAdapter adapter;
	String listType;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); 
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);       
        setContentView(R.layout.simple_list_page);
        bindViews();
        
        // The help button is shown only on this screen of the shared simple_list_page layout;
        // onClick shows an alert whose text depends on listType.
        helpButton.setVisibility(View.VISIBLE);
        helpButton.setOnClickListener(this);

        listType = CommonUtils.getStringExtraOr(getIntent(), "listtype", "1");
        // "1" gets the paid-posts title; any other value gets the followed-posts title.
        titleView.setText((listType.equals("1") ? "收费贴" : "关注贴"));
        
		dataSource = new FollowList();
		// The adapter gets three sizes: the content width computed with 12, the full screen width,
		// and 4dp converted to pixels.
		int padding = DisplaySizes.getContentWidth(this, 12);
		int drawablePadding = DisplaySizes.getScreenWidth(this);
		int drawableWidth = CommonUtils.dpToPx(this, 4.0F);
		adapter = new QiubaTopicAdapter(dataSource.getFollows(), this, this, this, padding, this, drawablePadding, drawableWidth);
		
		listView.ʻ(adapter, true, this, true, ClientSettings.isExtraModeOn());
		listView.ᴵ();
    }
	
	@Override
	public void ʼ() {
		listView.ᴵ();
	}
	
	private void bindViews() {
		
		listView = (PullToRefreshListView) findViewById(R.id.refreshListview);
        msgView = (TextView) findViewById(R.id.tv_msg);
        titleView = (TextView) findViewById(R.id.tv_title);
        helpButton = (Button) findViewById(R.id.btn_help);
         
	}
	
	@Override
	public void onUploadInfo(String requestUrl, String requestType, String response, int id_refresh_append_more, String appData, String v2) {
		super.onUploadInfo(requestUrl, requestType, response, id_refresh_append_more, appData, v2);
		if (!consumePendingResult()) {
			int allLoadedCount = 0, pageCount = 0;
			if (requestUrl.equals("100")) {	
				String[] results = response.split("\\$\\$", -1);
				if(results.length<2)return;
				
				String[] page_counts = results[1].split("\\^", -1);
				if(page_counts.length < 2)
				{
					return;
				}
				
				pageCount = CommonUtils.parseIntSafe(page_counts[0]);
				allLoadedCount = CommonUtils.parseIntSafe(page_counts[1]);
				dataSource.parseFollows(results[0], 1, "", allLoadedCount);
			}
			// As on the other list screens, a reply that is not "100" passes 0 for both counts,
			// and an append_more value of 1 becomes true.
			listView.ʻ(allLoadedCount, pageCount, (id_refresh_append_more == 1), true, getResString(R.string.tvNoDataRef));
		}
	}
	
	@Override
	public void notifyObject(Object object, String type, String data) {
		// The match is case-sensitive on "UserClick" and "TopicClick"; any other type does
		// nothing.
		if (type.equals("UserClick")) {
			Intent it = new Intent();
			it.setClass(TopicListActivity.this, UserCenterActivity.class);
			it.putExtra("userid", data);
			startActivity(it);
		} else if(type.equals("TopicClick")) {
            Intent it = new Intent();
            it.setClass(TopicListActivity.this, TopicDetailActivity.class);
            it.putExtra("topicid", data);
            startActivity(it);
		}
	}
	
	@Override
	public void ʻ(boolean needRefresh, int page, int allPageCount) {
		if(allPageCount==-15031901 || page <= allPageCount)
		{
			// The same bound rule as the other list screens applies: page 5 with allPageCount 4
			// skips the load, shows the "no more data" toast and calls listView.ᐧ().
			dataSource.loadFollowData(needRefresh,this,CommonUtils.parseIntSafe(listType), page);
		}
		else
		{
			ToastUtils.show(this, "没有更多数据");
			listView.ᐧ();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_help:
			// For "1" the alert says only paid posts from forums the user has joined are shown;
			// otherwise it says topics from followed users are shown.
			showAlert(listType.equals("1") ? "仅显示您已加入球吧的收费贴" : "显示您关注的用户所发的话题");
			break;
		}
	}
	
}
