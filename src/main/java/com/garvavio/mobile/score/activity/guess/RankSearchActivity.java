/*
 * Searches the rankings by a key and shows the matching rows in a plain list, with a subscribe
 * toggle on each row. onRefresh shows the loading text, calls clearMatchesAndStandings on the
 * store and runs doSearch, which passes searchKey to launchFetch. onUploadInfo then either updates
 * one row after a subscription reply, or parses the search result into the store's matches and
 * shows the list. An error reply shows the no-data text.
 */
package com.garvavio.mobile.score.activity.guess;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.FollowListAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.Logger;
import com.garvavio.mobile.score.matchdata.ScoreDataStore;
import com.garvavio.mobile.score.model.NewsItem;

import java.util.List;

public class RankSearchActivity extends BaseActivity implements ObjectCallback {

	ListView listView;
	EditText searchKeyEdit;
	Button searchButton;
	FollowListAdapter rankAdapter;
	TextView msgText;
		
	ScoreDataStore rankRepository;
	
	/**
	 * Starts empty, and doSearch sends whatever it holds. This field, doSearch and
	 * showLoadingState are package-visible.
	 */
	String searchKey="";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.guess_rank_search);
		
		initViews();
		
		rankRepository=new ScoreDataStore();
		rankAdapter=new FollowListAdapter(rankRepository.getMatches(), 1,this, null,this);
				
		searchButton.setOnClickListener(new RankSearchClickListener(this));
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Each resume moves focus to the search button, so the key field does not start focused.
		searchButton.setFocusable(true);
		searchButton.setFocusableInTouchMode(true);
	    searchButton.requestFocus();
	}
	
	private void initViews(){
		searchKeyEdit=(EditText)findViewById(R.id.txt_search_key);
		searchButton=(Button)findViewById(R.id.btn_search);
		listView=(ListView)findViewById(R.id.listView);
		msgText=(TextView)findViewById(R.id.tv_msg);
	}
	
	final void doSearch(){
		rankRepository.launchFetch(this, searchKey);
	}			
	
	@Override
	public void onUploadInfo(String serverMsg, String msgText,
			String data, int postId, String action, String senderInfo) {
		super.onUploadInfo(serverMsg, msgText, data, postId, action, senderInfo);
		if(!consumePendingResult()){
			if(serverMsg.equals("100")){
				if(!msgText.equals(""))
					showMessage(msgText);
				
				// Handled as in RankActivity: senderInfo is title^flag, and flag "2" calls
				// showVerifyCodeDialog instead of marking the row.
				if(postId==5 || postId==15){
					String[] arr=senderInfo.split("\\^",-1);
					if(arr[1].equals("2"))
						showVerifyCodeDialog(ScoreApplication.listMode, arr[0]);
					else
						setCheckedState(arr[0], true);
				}
				else if(postId==6 || postId==16){
					setCheckedState(senderInfo, false);
				}
				else{
					// Any other postId is taken as a search result.
					rankRepository.parseMatchesCompact(data);				
					listView.setAdapter(rankAdapter);
					rankAdapter.notifyDataSetChanged();
						
					showListState();
				}
				
				// Returning here keeps a "100" reply from reaching showNoDataState. A subscription
				// reply leaves the list as it was.
				return;
			}
			else{
				handleError(serverMsg, msgText);
			}
			
			showNoDataState();
		}
	}
	
	/**
	 * Only the first match row whose title equals title changes. Its color becomes "1" when
	 * subscribed and "0" when not.
	 */
	private void setCheckedState(String title,boolean isRank){
		List<NewsItem> matches=rankRepository.getMatches();
		for(int i=0;i<matches.size();i++)
		{
			if(matches.get(i).getTitle().equals(title)){
				matches.get(i).setColor(isRank?"1":"0");
				break;
			}
		}
		rankAdapter.notifyDataSetChanged();
	}
		
	private void showListState(){
		Logger.debug("ShowListView");
		msgText.setVisibility(View.GONE);
		msgText.setText("");
		listView.setVisibility(View.VISIBLE);
	}
	
	final void showLoadingState(){
		Logger.debug("ShowLoadingTxt");
		listView.setVisibility(View.GONE);
		msgText.setVisibility(View.VISIBLE);
		msgText.setText(getResString(R.string.tvLoading));
	}
	
	private void showNoDataState() {
		Logger.debug("ShowNoDataTxt");
		listView.setVisibility(View.GONE);
		msgText.setVisibility(View.VISIBLE);
		msgText.setText(getResString(R.string.tvNoData));
	}
	
	@Override
	public void onRefresh() {
		showLoadingState();
		rankRepository.clearMatchesAndStandings();
		doSearch();
	}

	@Override
	public void notifyObject(Object typedObj, String action, String senderInfo) {
		// Only rss_rank is handled. senderInfo "1" subscribes, and any other value unsubscribes.
		if(action.equals("rss_rank")){
			NewsItem n=(NewsItem)typedObj;
			boolean isRank=senderInfo.equals("1");
			if(isRank)
				toggleSubscription(ScoreApplication.listMode,true,n.getTitle());
			else
				toggleSubscription(ScoreApplication.listMode,false,n.getTitle());
		}
	}
}
