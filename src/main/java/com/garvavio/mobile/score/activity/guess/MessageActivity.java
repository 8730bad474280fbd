/*
 * Shows a paged, swipeable message list. Page requests go from ʻ to ApiUrls.userGuessDefault with
 * id 8. onUploadInfo handles id 8 by loading entries into messageData and id 19 by removing the
 * messages named in removedIds. The adapter shares messageData.getLiveItems(), so changes to that
 * list appear after notifyDataSetChanged. A delete from a row reaches notifyObject, which opens a
 * confirm dialog backed by MessageDeleteConfirmListener.
 */
package com.garvavio.mobile.score.activity.guess;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.MessageListAdapter;
import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.callback.Persistable;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ToastUtils;
import com.garvavio.mobile.score.matchdata.MatchDataStore;
import com.garvavio.mobile.score.model.SwitchItem;
import com.garvavio.mobile.score.network.ApiUrls;
import com.handmark.pulltorefresh.library.PullToRefreshSwipeListView;
import com.handmark.pulltorefresh.library.m;

import java.util.List;

@Persistable
public class MessageActivity extends BaseActivity implements ObjectCallback,m{
	PullToRefreshSwipeListView swipeListView;
	MessageListAdapter messageAdapter;
	TextView titleView;
	ImageView helpIcon;
	MatchDataStore messageData;
	/**
	 * Read when an id 19 reply arrives and must be non-null by then; each entry is compared with
	 * an item's getText1().
	 */
	List<String> removedIds;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.simple_swipelist_page);
		
		swipeListView=(PullToRefreshSwipeListView)findViewById(R.id.refreshListview);
		titleView=(TextView)findViewById(R.id.tv_title);
		helpIcon=(ImageView)findViewById(R.id.img_help);
		
		helpIcon.setVisibility(View.VISIBLE);
		helpIcon.setOnClickListener(new MessageClearListener(this));
		
		titleView.setText("消息列表");
		messageData=new MatchDataStore();
		messageAdapter=new MessageListAdapter(messageData.getLiveItems(),this,this,this);
		swipeListView.ʻ(messageAdapter,true,this,true,ClientSettings.isExtraModeOn());
		
		swipeListView.ᴵ();
		
		swipeListView.setOnItemClickListener(new MessageItemClickListener(this));
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		
		// Redraws rows from the shared list whenever the screen returns.
		if(messageAdapter != null)
			messageAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void onRefresh(){
		swipeListView.ᴵ();
	}
	
	@Override
	public void onUploadInfo(String status,String info,String data,int id,String flag,String from){
		super.onUploadInfo(status, info, data, id, flag, from);
		
		if(consumePendingResult()){
			return;
		}
		
		int totalPage=0;
		int currentPage=0;
		String[] v;
		
		if(status.equals("100")){
			if(!info.equals("")){
				showMessage(info);
			}
			
			switch(id){
				case 8:
					// Expected format is "entries$$total^current". Example: "...$$5^2" gives
					// totalPage 5 and currentPage 2. A shorter reply returns early and skips the
					// swipeListView.ʻ call below.
					v = data.split("\\$\\$",-1);
					if(v.length<2)
						return;
					
					String[] q=v[1].split("\\^",-1);
					if(q.length<2)
						return;
					
					totalPage=CommonUtils.parseIntSafe(q[0]);
					currentPage=CommonUtils.parseIntSafe(q[1]);
					
					messageData.loadLiveEntries(v[0],currentPage);
					break;
					
				case 19:
					onPageClose();
					
					List<SwitchItem> messages=messageData.getLiveItems();
					
					// Walks backwards so removing an item does not shift the indexes still to be
					// visited.
					for(int i=messages.size()-1;i>=0;i--){
						if(removedIds.contains(messages.get(i).getText1())){
							messages.remove(i);
						}
					}
					
					messageAdapter.notifyDataSetChanged();
					break;
			}
		}else{
			handleError(status, info);
		}
		
		// Also runs after a failed page request, then with both page values still 0; from "1"
		// marks the end.
		if(id==8){
			boolean reachEnd=from.equals("1");
			swipeListView.ʻ(currentPage, totalPage,reachEnd);
		}
	}
	
	@Override
	public void ʻ(boolean isReset,int currentPage,int totalPage){
		// Unless totalPage is -15031901, asking past the last page (for example page 6 of 5) shows
		// a toast, calls ᐧ() and sends no request.
		if(totalPage!=-15031901&&currentPage>totalPage){
			ToastUtils.show(this, "没有更多数据");
			swipeListView.ᐧ();
			return;
		}
		
		ApiUrls.userGuessDefault(this, false,8,String.valueOf(currentPage),"","","","","","");
	}
	
	@Override
	public void notifyObject(Object obj,String event,String params){
		if(event.equals("delete")){
			SwitchItem item=(SwitchItem)obj;
			// Only items whose getText6() is "1" may be deleted.
			if(!item.getText6().equals("1")){
				showToast("不能删除");
				return;
			}
			
			// params is handed to the confirm listener, which acts only if the user confirms.
			CommonUtils.showConfirmDialog(this,"确定删除？",new MessageDeleteConfirmListener(this,params));
		}
	}
}
