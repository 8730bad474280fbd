/*
 * Shows one user's prize history in a paged pull-to-refresh list. initViews reads the "userid" and
 * "username" extras that RankActivity sets, and shows the name in blue in the header. The
 * ʻ(boolean, int, int) override requests pages from ApiUrls.loadRanking with the user id.
 * onUploadInfo parses replies into the store's notices, the list the adapter was built on, then
 * reports the counts to the list.
 */
package com.garvavio.mobile.score.activity.guess;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Window;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.PrizeDetailAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ToastUtils;
import com.garvavio.mobile.score.matchdata.ScoreDataStore;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.network.ApiUrls;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.m;

public class RankDetailPrizeActivity extends BaseActivity implements m {

	PullToRefreshListView listView;
	PrizeDetailAdapter detailAdapter;
	TextView titleText;
	TextView percentTitleText;
	
	ScoreDataStore rankRepository;
	
	String userId;
	String userName;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.guess_detail_prize);
		
		initViews();
		
		listView.ʻ(detailAdapter, true, this, true, ClientSettings.isExtraModeOn());
		listView.ᴵ();
	}
	
	private void initViews(){
		listView=(PullToRefreshListView)findViewById(R.id.refreshListview);
		titleText=(TextView)findViewById(R.id.tv_username);
		percentTitleText=(TextView)findViewById(R.id.tv_title_percent);
		if(ScoreApplication.listMode==2)
			percentTitleText.setText("盈利率");
		
		rankRepository=new ScoreDataStore();
		detailAdapter=new PrizeDetailAdapter(rankRepository.getNotices(),this,this);
		
		Intent i=this.getIntent();
		userId=CommonUtils.getStringExtra(i, "userid");
		userName=CommonUtils.getStringExtra(i, "username");

		// HtmlColors.wrapObject wraps the name in blue markup, and Html.fromHtml turns that into
		// styled text.
		titleText.setText(
				Html.fromHtml(HtmlColors.wrapObject(HtmlColors.ResultColor.blue, userName)+" 获奖记录"));
	}
	
	@Override
	public void onUploadInfo(String serverMsg, String msgText,
			String data, int postId, String action, String senderInfo) {
		super.onUploadInfo(serverMsg, msgText, data, postId, action, senderInfo);		
		if(!consumePendingResult()){
			int rowCount=0;
			int count=0;
			if(serverMsg.equals("100")){
				if(!msgText.equals(""))
					showMessage(msgText);
				
				String[] arr=data.split("\\$\\$",-1);
				// An empty first part or a short payload leaves the counts at 0 and the list is still
				// told the load finished.
				if(arr.length>=2 && !arr[0].equals("")){
				
				// arr[1] holds rowCount^count. For example, "5^20" gives rowCount 5, and count 20
				// is passed to parseNotices.
				String[] a2=arr[1].split("\\^",-1);
				if(a2.length>=2){
				
				rowCount=CommonUtils.parseIntSafe(a2[0]);
				count=CommonUtils.parseIntSafe(a2[1]);
				
				rankRepository.parseNotices(arr[0],count);
				}
				}
			}
			else{
				handleError(serverMsg, msgText);
			}
			
			// Runs for error replies too, with both counts at 0. senderInfo "load1" marks a
			// load-more.
			boolean isLoadMore=senderInfo.replace("load", "").equals("1");
			listView.ʻ(count, rowCount, isLoadMore);
		}
	}
	
	@Override
	public void ʼ() {
		listView.ᴵ();
	}
	
	@Override
	public void ʻ(boolean isRefresh, int currentPage,
			int rowCount) {
		// Stops with the toast once currentPage passes rowCount, unless rowCount is -15031901.
		if(rowCount!=-15031901 && currentPage>rowCount){
			ToastUtils.show(this, "没有更多数据");
			listView.ᐧ();
		}
		else{
			// The page type is 10 when clientType is 2, else 8 when listMode is 2, else 6.
			// isRefresh is not passed on, so false is always sent.
			int pageType=6;
			if(ScoreApplication.clientType==2)
				pageType=10;
			else if(ScoreApplication.listMode==2)
				pageType=8;
			
			ApiUrls.loadRanking(
					false,
					this, 
					pageType, 
					currentPage, 
					0, 
					userId, 
					"");
		}
	}	
}
