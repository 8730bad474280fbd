/*
 * Shows a ranking list with week, month, season and prize tabs, a today-join toggle and buttons
 * that open the search and date-prize screens. onCreate and onClick set rankType from clientType,
 * listMode and the tab, and attach either the rank adapter or the prize adapter to the
 * pull-to-refresh list. The ʻ(boolean, int, int) override sends rankType, the page and todayJoin
 * to ApiUrls.loadRanking. onUploadInfo parses replies into the ScoreDataStore that supplied both
 * adapters' lists, then hands the counts back to the list. Subscription toggles go out through
 * toggleSubscription, and their replies change one row's flag in updateCheckState.
 */
package com.garvavio.mobile.score.activity.guess;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.FollowListAdapter;
import com.garvavio.mobile.score.adapter.PrizeAdapter3;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ToastUtils;
import com.garvavio.mobile.score.matchdata.ScoreDataStore;
import com.garvavio.mobile.score.model.NewsItem;
import com.garvavio.mobile.score.model.TitleListItem;
import com.garvavio.mobile.score.network.ApiUrls;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.m;

import java.util.List;

public class RankActivity extends BaseActivity implements View.OnClickListener, ObjectCallback, m {

	PullToRefreshListView refreshListView;
	FollowListAdapter rankAdapter;
	PrizeAdapter3 prizeAdapter;
	
	LinearLayout datePrizeLine;
	Button datePrizeButton;
	
	ImageView searchImage;
	
	TextView titleText;
	Button weekTab;
	Button monthTab;
	Button seasonTab;
	Button prizeTab;
			
	RelativeLayout todayJoinLine;
	CheckedTextView todayJoinCheckBox;
	
	ScoreDataStore rankRepository;
	
	/**
	 * Starts at the week value 1. onCreate changes it to 6 when clientType is 2, or to 4 when
	 * listMode is 2, which are the week values used by those branches in onClick.
	 */
	int rankType=1;
	int todayJoin=0;
	/**
	 * onClick only reloads when a different tab is clicked, so starting on the week tab makes a
	 * first week click do nothing.
	 */
	int selectedTabId=R.id.tab_week;
			
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.guess_rank_main);
		
		initViews();
		
		if(ScoreApplication.listMode==2)
			titleText.setText(getResString(R.string.guess_rank_going));
		else if(ScoreApplication.listMode==3)
			titleText.setText(getResString(R.string.guess_rank_basket));
		else
			titleText.setText(getResString(R.string.guess_rank_new));
		
		// clientType is tested first, so clientType 2 wins even when listMode is 2.
		if(ScoreApplication.clientType==2)
			rankType=6;
		else if(ScoreApplication.listMode==2)
			rankType=4;
		
		weekTab.setSelected(true);
		weekTab.setOnClickListener(this);
		monthTab.setOnClickListener(this);
		seasonTab.setOnClickListener(this);
		prizeTab.setOnClickListener(this);
		
		todayJoinCheckBox.setOnClickListener(this);
		searchImage.setOnClickListener(this);
		datePrizeButton.setOnClickListener(this);
		
		refreshListView.ʻ(rankAdapter, true, this, true, ClientSettings.isExtraModeOn());
		refreshListView.ᴵ();
	}
	
	private void initViews(){
		titleText=(TextView)findViewById(R.id.tv_title);
		searchImage=(ImageView)findViewById(R.id.img_search);
		todayJoinCheckBox=(CheckedTextView)findViewById(R.id.cb_todayjoin);
		weekTab=(Button)findViewById(R.id.tab_week);
		monthTab=(Button)findViewById(R.id.tab_month);
		seasonTab=(Button)findViewById(R.id.tab_season);
		prizeTab=(Button)findViewById(R.id.tab_prize);
		refreshListView=(PullToRefreshListView)findViewById(R.id.refreshListview);
		todayJoinLine=(RelativeLayout)findViewById(R.id.line_todayjoin);
		datePrizeLine=(LinearLayout)findViewById(R.id.line_date_prize);
		datePrizeButton=(Button)findViewById(R.id.btn_date_prize);
		
		rankRepository=new ScoreDataStore();
		rankAdapter=new FollowListAdapter(rankRepository.getMatches(), 1,this, this,this);
		prizeAdapter=new PrizeAdapter3(rankRepository.getStandings(),this,this,this);
	}
	
	@Override
	public void onClick(View v) {
		int id=v.getId();
		if(id==R.id.tab_week ||
				id==R.id.tab_month ||
				id==R.id.tab_season || 
				id==R.id.tab_prize){
			
			if(id!=selectedTabId){
				prizeAdapter.ˆ.clear();
				rankAdapter.ˆ.clear();
				
				selectedTabId=id;
				// rank type requested from the server for the selected tab
				if(ScoreApplication.clientType==2){
					// Each mode maps the same tab to its own number. Week, month, season and prize
					// give 6, 7, 8 and 9 here, 4, 5, 18 and 7 for listMode 2, and 1, 2, 4 and 5
					// otherwise. The usedType1 check in onUploadInfo lists the same week, month
					// and season values.
					if(id==R.id.tab_week)
						rankType=6;
					else if(id==R.id.tab_month)
						rankType=7;
					else if(id==R.id.tab_season)
						rankType=8;
					else if(id==R.id.tab_prize)
						rankType=9;
				}
				else if(ScoreApplication.listMode==2){
					if(id==R.id.tab_week)
						rankType=4;
					else if(id==R.id.tab_month)
						rankType=5;
					else if(id==R.id.tab_season)
						rankType=18;
					else if(id==R.id.tab_prize)
						rankType=7;
				}
				else{
					if(id==R.id.tab_week)
						rankType=1;
					else if(id==R.id.tab_month)
						rankType=2;
					else if(id==R.id.tab_season)
						rankType=4;
					else if(id==R.id.tab_prize)
						rankType=5;
				}
				
				// The prize tab hides the today-join row and shows the date-prize row, and the
				// other tabs do the reverse.
				todayJoinLine.setVisibility(id==R.id.tab_prize?View.GONE:View.VISIBLE);
				datePrizeLine.setVisibility(id==R.id.tab_prize?View.VISIBLE:View.GONE);
				weekTab.setSelected(id==R.id.tab_week );
				monthTab.setSelected(id==R.id.tab_month );
				seasonTab.setSelected(id==R.id.tab_season );
				prizeTab.setSelected(id==R.id.tab_prize );
								
				refreshListView.ʻ(
						id==R.id.tab_prize?prizeAdapter:rankAdapter, true, this, true, ClientSettings.isExtraModeOn());
				refreshListView.ᴵ();
			}
		}
		else if(id==R.id.cb_todayjoin){
			((CheckedTextView)v).setChecked(!((CheckedTextView)v).isChecked());
			// todayJoin becomes 1 when checked and 0 when not, and is sent with each later page
			// request.
			todayJoin=((CheckedTextView)v).isChecked()?1:0;
			refreshListView.ᴵ();
		}
		else if(id==R.id.img_search){
			openActivity(RankSearchActivity.class);
		}
		else if(id==R.id.btn_date_prize){
			openActivity(RankDatePrizeActivity.class);
		}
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
				
				if(action.equals("loadrank")){
					// usedType1 is true when postId is one of the week, month or season values
					// that onClick assigns for the current mode, and the reply then goes to
					// parseMatches. Prize values go to parseStandings. Example: clientType 2 with
					// postId 7 gives true.
					boolean usedType1=false;
					if(ScoreApplication.clientType==2)
						usedType1=(postId>=6 && postId<=8);
					else if(ScoreApplication.listMode==2)
						usedType1= (postId==4|| 
							postId==5 ||
							postId==18);
					else
						usedType1=(postId==1|| 
							postId==2 ||
							postId==4);
					
					if(usedType1){
						// The -1 limit keeps trailing empty parts. For example, "rows$$3^20$$x$$y"
						// gives arr[1] = "3^20", so rowCount is 3 and count is 20. A short payload
						// is not parsed, and the list is still told the load finished.
						String[] arr=data.split("\\$\\$",-1);
						String[] a2=arr.length<4 ? new String[0] : arr[1].split("\\^",-1);
						if(a2.length>=2){
							rowCount=CommonUtils.parseIntSafe(a2[0]);
							count=CommonUtils.parseIntSafe(a2[1]);
							
							rankRepository.parseMatches(arr[0], count);
						}
					}
					else{
						// The standings payload needs at least three $$ parts, one fewer than the
						// match payload.
						String[] arr=data.split("\\$\\$",-1);
						String[] a2=arr.length<3 ? new String[0] : arr[1].split("\\^",-1);
						if(a2.length>=2){
							rowCount=CommonUtils.parseIntSafe(a2[0]);
							count=CommonUtils.parseIntSafe(a2[1]);
							
							rankRepository.parseStandings(arr[0],count);
						}
					}
				}
				else if(postId==5 || postId==15){
					String[] arr=senderInfo.split("\\^",-1);
					if(arr[1].equals("2"))
						showVerifyCodeDialog(ScoreApplication.listMode, arr[0]);
					else
						updateCheckState(arr[0],true);
				}
				else if(postId==6 || postId==16){
					updateCheckState(senderInfo,false);
				}
			}
			else{
				handleError(serverMsg, msgText);
			}
			
			// Runs after error replies too, so the list always learns that the load ended. The
			// counts stay 0 unless a payload was parsed.
			if(action.equals("loadrank")){
				// Example: senderInfo "load1" gives true and "load0" gives false.
				boolean isLoadMore=senderInfo.replace("load", "").equals("1");
				refreshListView.ʻ(count,rowCount, isLoadMore);
			}
		}
	}
		
	/**
	 * On the prize tab, the standings row whose subheading equals title gets its extraData set. On
	 * other tabs, the match row whose title equals it gets its color set. Only the first hit
	 * changes, and the adapter is notified even when nothing matched.
	 */
	private void updateCheckState(String title,boolean isRank){
		if(selectedTabId==R.id.tab_prize){
			List<TitleListItem> items=rankRepository.getStandings();
			for(int i=0;i<items.size();i++)
			{
				if(items.get(i).getSubheading().equals(title)){
					items.get(i).extraData=isRank?"1":"0";
					break;
				}
			}
			prizeAdapter.notifyDataSetChanged();
		}
		else{
			List<NewsItem> items=rankRepository.getMatches();
			for(int i=0;i<items.size();i++)
			{
				if(items.get(i).getTitle().equals(title)){
					items.get(i).setColor(isRank?"1":"0");
					break;
				}
			}
			rankAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void ʼ() {
		refreshListView.ᴵ();
	}

	@Override
	public void ʻ(boolean isRefresh, int currentPage,
			int rowCount) {
		// Example: rowCount 3 with currentPage 4 shows the toast and calls ᐧ without sending a
		// request. When rowCount is -15031901 the request is always sent.
		if(rowCount!=-15031901 && currentPage>rowCount){
			ToastUtils.show(this, "没有更多数据");
			refreshListView.ᐧ();
		}
		else{	
			// RankDetailPrizeActivity fills the last two arguments with a user id and
			// RankDatePrizeActivity with a date. The ranking list leaves both empty.
			ApiUrls.loadRanking(
					isRefresh,
					this, 
					rankType, 
					currentPage, 
					todayJoin, 
					"", 
					"");
		}
	}
	
	@Override
	public void notifyObject(Object typedObj, String action, String senderInfo) {
		// The "userid" and "username" extras carry the row's subheading and footer, which
		// RankDetailPrizeActivity reads back.
		if(action.equals("prizedetail")){
			TitleListItem t=(TitleListItem)typedObj;
			Intent i=new Intent(RankActivity.this,RankDetailPrizeActivity.class);
			i.putExtra("userid", t.getSubheading());
			i.putExtra("username", t.getFooter());
			startActivity(i);
		}
		else if(action.startsWith("rss_")){
			// An rss_ action other than rss_rank or rss_total toggles with an empty title.
			// senderInfo "1" subscribes, and any other value unsubscribes.
			String title="";
			if(action.equals("rss_rank"))
				title=((NewsItem)typedObj).getTitle();
			else if(action.equals("rss_total"))
				title=((TitleListItem)typedObj).getSubheading();
			
			boolean isRank=senderInfo.equals("1");
			if(isRank)
				toggleSubscription(ScoreApplication.listMode,true,title);
			else
				toggleSubscription(ScoreApplication.listMode,false,title);
		}
	}
}
