/*
 * Shows a pull-to-refresh list of topic replies backed by a FollowList and a ReplyAdapter, and
 * turns taps on those replies into navigation. onCreate builds the adapter over
 * dataSource.getFollows() and the four-entry reply menu, then calls listView.ᴵ(). ʻ(needRefresh,
 * page, allPageCount) asks the FollowList for a page, and onUploadInfo parses the server reply
 * back into that same FollowList. A tapped reply opens a single-choice dialog tagged "itemtag"
 * that carries the reply's MatchDetail. onItemClick then maps the chosen entry to an activity,
 * reading every id from that MatchDetail.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.ReplyAdapter;
import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.callback.Persistable;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ToastUtils;
import com.garvavio.mobile.score.constants.DisplaySizes;
import com.garvavio.mobile.score.h.forum.FollowList;
import com.garvavio.mobile.score.model.DropDownListItem;
import com.garvavio.mobile.score.model.MatchDetail;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;
import com.garvavio.mobile.score.widget.TaggedDialog;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.m;

import java.util.ArrayList;
import java.util.List;

@Persistable
public class ReplyListActivity extends BaseActivity implements ObjectCallback, SimpleDialogBuilder.DialogItemClickListener, m {

	TextView titleView;
	TextView msgView;
	PullToRefreshListView listView;
	
	FollowList dataSource;
	ReplyAdapter adapter;
	
	/**
	 * onItemClick indexes this menu by dialog position and branches on each item's value "1" to
	 * "4", so the order and values here must stay in step with that method.
	 */
	List<DropDownListItem> replies = new ArrayList<DropDownListItem>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); 
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);       
        setContentView(R.layout.simple_list_page);
        bindViews();

        titleView.setText("话题回复");
        
		dataSource = new FollowList();
		// Width handed to the adapter, taken from DisplaySizes.getContentWidth with 64 as its
		// argument.
		int lrWidth = DisplaySizes.getContentWidth(this, 64);
		adapter = new ReplyAdapter(dataSource.getFollows(), this, this, this, lrWidth, this);
		
		replies.add(new DropDownListItem(4, "1", "回复"));
		replies.add(new DropDownListItem(4, "2", "查看用户"));
		replies.add(new DropDownListItem(4, "3", "查看话题"));
		replies.add(new DropDownListItem(4, "4", "进入球吧"));
		
		listView.ʻ(adapter, true, this, true, ClientSettings.isExtraModeOn());
		listView.ᴵ();
    }
	
	private void bindViews() {
		
		listView = (PullToRefreshListView) findViewById(R.id.refreshListview);
        msgView = (TextView) findViewById(R.id.tv_msg);
        titleView = (TextView) findViewById(R.id.tv_title);
         
	}
	
	@Override
	public void onUploadInfo(String requestUrl, String requestType, String response, int id_refresh_append_more, String appData, String v2) {
		super.onUploadInfo(requestUrl, requestType, response, id_refresh_append_more, appData, v2);
		if (!consumePendingResult()) {
			int allLoadedCount = 0, pageCount = 0;
			// Only requestUrl "100" is parsed; any other result leaves both counts at 0 and still
			// reaches the listView.ʻ call below.
			if (requestUrl.equals("100")) {	
				// The response is laid out as "rows$$pageCount^allLoadedCount": "data$$3^45" gives
				// results ["data","3^45"], so pageCount becomes 3 and allLoadedCount 45. The -1
				// limit keeps empty trailing fields, so "data$$" still yields two parts but then
				// fails the next check.
				String[] results = response.split("\\$\\$", -1);
				// A reply missing either separator returns here without updating the list view at
				// all.
				if(results.length<2)return;
				
				String[] page_counts = results[1].split("\\^", -1);
				if(page_counts.length < 2)
				{
					return;
				}
				
				pageCount = CommonUtils.parseIntSafe(page_counts[0]);
				allLoadedCount = CommonUtils.parseIntSafe(page_counts[1]);
				dataSource.parseFollowList(results[0], allLoadedCount);
			}
			// id_refresh_append_more equal to 1 is passed as true; every other value is passed as
			// false.
			listView.ʻ(allLoadedCount, pageCount, (id_refresh_append_more == 1), true, getResString(R.string.tvNoDataRef));
		}
	}

	@Override
	public void ʼ() {
		listView.ᴵ();
	}
	
	@Override
	public void notifyObject(Object object, String type, String data) {
		if (type.equals("itemclick")) {
			// The tapped object is attached as dialog data under the tag "itemtag", which is how
			// onItemClick gets the reply back.
			CommonUtils.showSingleChoice(this, this, "", replies, -1, "itemtag", object);
		} else if (type.equals("userclick")) {
			Intent it = new Intent();
			it.setClass(ReplyListActivity.this, UserCenterActivity.class);
			// The user id comes from the MatchDetail's getHomeName(), the same field onItemClick
			// uses for options "1" and "2".
			it.putExtra("userid", ((MatchDetail)object).getHomeName());
			startActivity(it);
		}
	}

	@Override
	public void onItemClick(TaggedDialog dialog, AdapterView<?> parent, View view, int position, long id) {
		// The dialog is dismissed before any branch, so it closes even when the tag or value
		// matches nothing.
		dialog.dismiss();
		if (dialog.getTag().equals("itemtag")) {
			// This cast relies on notifyObject having attached a MatchDetail for the "itemtag"
			// dialog.
			MatchDetail data = (MatchDetail) dialog.getData();
			DropDownListItem item = replies.get(position);
			if (item.value.equals("1")) {
				// Option "1" composes a reply: posttype "2" and commenttype "2", with the forum,
				// topic, topic author, target comment and target user ids read from MatchDetail
				// getters.
				Intent intent = new Intent(this, EditActivity.class);
				intent.putExtra("posttype", "2");
				intent.putExtra("qiubaid", data.getLosses());
				intent.putExtra("topicid", data.getGameId());
				intent.putExtra("topicUserid", data.getPoints());
				intent.putExtra("commenttype", "2");
				intent.putExtra("toCommentid", data.getRank());
				intent.putExtra("toUserid", data.getHomeName());
				startActivity(intent);
			} else if (item.value.equals("2")) {
				Intent it = new Intent();
				it.setClass(this, UserCenterActivity.class);
				it.putExtra("userid", data.getHomeName());
				startActivity(it);
			} else if (item.value.equals("3")) {
				Intent it = new Intent();
				it.setClass(this, TopicDetailActivity.class);
				it.putExtra("topicid", data.getGameId());
				startActivity(it);
			} else if (item.value.equals("4")) {
				Intent it = new Intent();
				it.setClass(this, QiuBaDetailActivity.class);
				it.putExtra("qiubaid", data.getLosses());
				startActivity(it);
			}
		}
	}
	
	@Override
	public void ʻ(boolean needRefresh, int page, int allPageCount) {
		// The page loads when it is within allPageCount, or whenever allPageCount equals
		// -15031901, which skips the bound check. With page 4 and allPageCount 3, the else branch
		// shows the "no more data" toast and calls listView.ᐧ(). The request passes 7 as its third
		// argument.
		if(allPageCount==-15031901 || page <= allPageCount)
		{
			dataSource.loadFollowDefault(needRefresh,this,7, page);
		}
		else
		{
			ToastUtils.show(this, "没有更多数据");
			listView.ᐧ();
		}
	}
	
}
