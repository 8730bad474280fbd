/*
 * Shows a help page whose content kind comes from the "kind" intent extra, drawing on data stored
 * through ScoreApplication while it is fresh and otherwise calling listView.ᴵ(). Fetches start in
 * c_ through ItemListLoader.launchFetch. Replies arrive in onUploadInfo, which stores the data, a
 * timestamp and pageVersion under keys prefixed with the reply's from value, then loads the data
 * into helpData. The adapter was built on helpData.getItems(), so loading and then notifying is
 * enough to redraw. Kind "15" is stored as one single item, and every other kind is parsed as a
 * list.
 */
package com.garvavio.mobile.score.activity.guess;

import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.GuessHelpAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.matchdata.ItemListLoader;
import com.garvavio.mobile.score.model.json.Json_Config;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.k;

import java.util.Date;

public class HelpActivity extends BaseActivity implements k{
	/**
	 * Set when the field initialises, before onCreate runs; onCreate reads cacheConfig.help from
	 * it.
	 */
	Json_Config config = getAppConfig();
	
	String pageKind;
	/**
	 * Stays "" until onCreate picks the configured version; each successful reply stores it as the
	 * cache version.
	 */
	String pageVersion = "";
	PullToRefreshListView listView;
	
	TextView titleView;
	Button helpButton;
	GuessHelpAdapter listAdapter;
	ItemListLoader helpData;
	/**
	 * Default link; replies for kinds 14, 19 and 21 overwrite it with their first "$$" segment
	 * when that segment starts with "http".
	 */
	String helpUrl = "http://forum.example/forum.php?mod=forumdisplay&fid=607&filter=typeid&typeid=159";
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.simple_list_page);
		pageKind=CommonUtils.getStringExtra(getIntent(),"kind");
		
		bindViews();
		
		updateTitle();
		
		helpData=new ItemListLoader();
		listAdapter=new GuessHelpAdapter(helpData.getItems(),this,this);
		
		listView.ʻ(listAdapter,this,ClientSettings.isExtraModeOn());
		
		// For kind "14" the keys are "14_key" and "14_time", and the version key is "14_version".
		String dataKey = pageKind + "_key",timeKey = pageKind + "_time";
		String cachedData = ScoreApplication.getSharedString(this, dataKey,"");
		long cachedTime = ScoreApplication.getSharedLong(this, timeKey,0L);
		// 30 * 60 * 1000 = 1,800,000 ms.
		long expireTime = 30 * 60 * 1000;//缓存30分钟
				
		// Splits the comma-separated help config and lets getArrayItem pick an element, using the
		// kind parsed as an int.
		pageVersion = getArrayItem(config.cacheConfig.help.split(","),CommonUtils.parseIntSafe(pageKind));
		String cachedVersion = ScoreApplication.getSharedString(this, pageKind + "_version","");
		
		// The cache is used only when stored data is non-empty, is less than 1,800,000 ms old, and
		// the version is "" or "0" or equals the stored one. Example: data stored 20 minutes ago,
		// config version "3", stored "3" means use it; config "4" means fetch again.
		boolean isCacheValid = !cachedData.equals("") && (new Date().getTime() - cachedTime) < expireTime && (pageVersion.equals("") || pageVersion.equals("0")||pageVersion.equals(cachedVersion));
		if(isCacheValid){
			if(pageKind.equals("15")){
				helpData.setSingleItem(cachedData);
			}
			else{
				helpData.parseItems(cachedData);
			}
			
			// The adapter holds the same items list, so it must be told the list changed.
			listAdapter.notifyDataSetChanged();
		}else{
			listView.ᴵ();
		}
	}
	
	private void bindViews(){
		listView=(PullToRefreshListView)findViewById(R.id.refreshListview);
		titleView=(TextView)findViewById(R.id.tv_title);
		helpButton=(Button)findViewById(R.id.btn_help);
	}
	
	/**
	 * Kinds other than 15, 14, 19, 21 and 20 keep the title from the layout.
	 */
	private void updateTitle(){
		if(pageKind.equals("15")){
			titleView.setText("声明");
		}else if(pageKind.equals("14")||pageKind.equals("19")||pageKind.equals("21")){
			titleView.setText("玩法说明");
		}else if(pageKind.equals("20")){
			titleView.setText("球吧规则");
		}
	}
	
	@Override
	public void onRefresh() {
		listView.ᴵ();
	}
	
	@Override
	public void c_(String flag){
		// The reply comes back through onUploadInfo.
		helpData.launchFetch(this, pageKind);
	}
	
	@Override
	public void onUploadInfo(String status,String info,String data,int id,String flag,String from){
		super.onUploadInfo(status, info, data, id, flag, from);
		
		if(consumePendingResult()){
			return;
		}
		
		// "100" is the success status; any other status stores nothing and changes no items.
		boolean OK = status.equals("100");
		boolean isDataValid = CommonUtils.isValidResponse(data);
	
		if(OK){
			// Keys are built from the reply's from value, not from pageKind.
			ScoreApplication.putSharedString(this, from + "_key",data);
			ScoreApplication.putSharedLong(this, from + "_time", new Date().getTime());
			ScoreApplication.putSharedString(this, from + "_version", pageVersion);

			if(from.equals("15")){
				helpData.setSingleItem(data);
			}
			else{
				if(from.equals("14") || from.equals("19") || from.equals("21")){
					// The -1 limit keeps empty trailing fields, so a reply like "$$x" still yields
					// an empty first element.
					String[] vList = data.split("\\$\\$",-1);
					if(vList.length > 0 && vList[0].startsWith("http"))
						helpUrl = vList[0];
				}
				
				helpData.parseItems(data);
			}
		}
		
		// Runs on both success and failure, passing the status and data checks to the list view.
		listView.ʽ(OK, isDataValid);
	}
}
