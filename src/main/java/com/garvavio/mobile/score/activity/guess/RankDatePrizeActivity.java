/*
 * Lists the prize players for one date, picked from the dates the server sends. onCreate and each
 * date pick call onRefresh, which shows the loading text, calls clearNotices on the store and
 * requests the page through ApiUrls.loadRanking with selectedDate. onUploadInfo splits the reply
 * into the date label, the date list and the player rows, then fills the store. showState chooses
 * between the list and a message from the list's item count.
 */
package com.garvavio.mobile.score.activity.guess;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.GuessDatePrizeAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.matchdata.ScoreDataStore;
import com.garvavio.mobile.score.network.ApiUrls;
import com.garvavio.mobile.score.common.Logger;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;
import com.garvavio.mobile.score.widget.TaggedDialog;

import java.util.List;

public class RankDatePrizeActivity extends BaseActivity implements SimpleDialogBuilder.DialogItemClickListener {

	TextView msgText;
	TextView percentTitleText;
	ListView listView;
	GuessDatePrizeAdapter datePrizeAdapter;
	
	Button dateButton;
	
	ScoreDataStore rankRepository;

	/**
	 * Empty on the first load. onItemClick sets it to the picked date, which loadRanking receives
	 * as its last argument.
	 */
	String selectedDate="";
	int selectedIndex=0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.guess_date_prize);
		
		initViews();
		
		dateButton.setOnClickListener(new RankDatePickListener(RankDatePrizeActivity.this));
		
		onRefresh();
	}
	
	private void initViews(){
		listView=(ListView)findViewById(R.id.listView);
		msgText=(TextView)findViewById(R.id.tv_msg);
		dateButton=(Button)findViewById(R.id.btn_date);
		percentTitleText=(TextView)findViewById(R.id.tv_title_percent);
		if(ScoreApplication.listMode==2)
			percentTitleText.setText("盈利率");
		
		rankRepository=new ScoreDataStore();
		datePrizeAdapter=new GuessDatePrizeAdapter(rankRepository.getPlayers(), this);
	}
	
	/**
	 * The page type is 11 when clientType is 2, else 6 when listMode is 2, else 3. The page and
	 * todayJoin are both sent as 0.
	 */
	private void requestDatePrize(){
		// page type depends on client and list mode
		ApiUrls.loadRanking(
				false,
				this,
				ScoreApplication.clientType==2?11:(ScoreApplication.listMode==2?6:3),
				0,
				0,
				"",
				selectedDate);
	}
	
	@Override
	public void onUploadInfo(String serverMsg, String msgText,
			String data, int postId, String action, String senderInfo) {
		super.onUploadInfo(serverMsg, msgText, data, postId, action,senderInfo);
		if(!consumePendingResult()){
			if(serverMsg.equals("100")){
				if(!msgText.equals(""))
					showMessage(msgText);
				
				String[] arr=data.split("\\$\\$",-1);
				// A reply with fewer than three $$ parts is not parsed. showState(false) then
				// shows the list if it already has items, or the no-data text if not.
				if(arr.length<3){
					showState(false);
					return;
				}
				
				// arr[0] labels the date button, and arr[1] fills the tokens that onItemClick
				// later offers as dates. arr[2] fills the players that the adapter shows.
				dateButton.setText(arr[0]);
				
				rankRepository.parseTokens(arr[1]);
				rankRepository.parsePlayers(arr[2]);
				
				listView.setAdapter(datePrizeAdapter);
				datePrizeAdapter.notifyDataSetChanged();
				
				showState(false);
				return;
			}
			else{
				handleError(serverMsg, msgText);
			}
			
			showState(false);
		}
	}
	
	private void showState(boolean isLoading){
		if(isLoading){
			Logger.debug("ShowLoadingTxt");
			listView.setVisibility(View.GONE);
			msgText.setVisibility(View.VISIBLE);
			msgText.setText(getResString(R.string.tvLoading));
		}
		else if(listView.getCount()>0){
			Logger.debug("ShowListView");
			msgText.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
		else{
			Logger.debug("ShowNoDataTxt");
			listView.setVisibility(View.GONE);
			msgText.setVisibility(View.VISIBLE);
			msgText.setText(getResString(R.string.tvNoData));
		}
	}
	
	@Override
	public void onRefresh() {
		showState(true);
		rankRepository.clearNotices();
		requestDatePrize();
	}

	@Override
	public void onItemClick(TaggedDialog dialog, AdapterView<?> parent,
			View v, int position, long id) {
		dialog.dismiss();
		
		// position indexes the tokens parsed from arr[1], so a pick refers to the date list of the
		// last reply.
		selectedIndex=position;
		List<String> items=rankRepository.getTokens();
		dateButton.setText(items.get(position));
		this.selectedDate=items.get(position);
		
		onRefresh();		
	}
}
