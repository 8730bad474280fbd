/*
 * Shows one message chosen by the "msgid" extra. loadDetail switches to the loading state and asks
 * ApiClient.fetchDetail for the message, and onRefresh repeats this. onUploadInfo splits the
 * "^"-separated reply, fills time, title and body from fields 1–3, and then shows the content. A
 * reply with fewer than four fields shows the no-data text instead. The loading and no-data text
 * share statusView, and only one of statusView and contentLayout is visible at a time.
 */
package com.garvavio.mobile.score.activity.guess;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.callback.Persistable;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.matchdata.ApiClient;

@Persistable
public class MessageDetailActivity extends BaseActivity{
	TextView titleView,statusView;
	TextView msgTitleView,timeView,bodyView;
	LinearLayout contentLayout;
	
	ApiClient detailData;
	String msgId = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.guess_msg_detail);
				
		titleView = (TextView)findViewById(R.id.tv_title);
		statusView = (TextView)findViewById(R.id.tv_msg);
		
		msgTitleView = (TextView)findViewById(R.id.tv_msgtitle);
		timeView = (TextView)findViewById(R.id.tv_time);
		bodyView = (TextView)findViewById(R.id.tv_content);
		
		contentLayout = (LinearLayout)findViewById(R.id.line_content);
		
		detailData=new ApiClient();
		
		// getExtras() returns null when the launching intent has no extras, so that case throws
		// here.
		msgId = getIntent().getExtras().getString("msgid");
		
		loadDetail();
	}
	
	private void loadDetail(){
		showLoading();
		
		detailData.fetchDetail(this, msgId);
	}
	
	@Override
	public void onRefresh(){
		super.onRefresh();
		
		loadDetail();
	}
	
	public void showLoading(){
		statusView.setText(getResString(R.string.tvLoading));
		contentLayout.setVisibility(View.GONE);
		statusView.setVisibility(View.VISIBLE);
	}
	
	protected void showContent(){
		// Only the content path calls onPageClose; the loading and empty states leave the page as
		// it is.
		onPageClose();
		contentLayout.setVisibility(View.VISIBLE);
		statusView.setVisibility(View.GONE);
	}
	
	protected void showEmpty(){
		statusView.setText(getResString(R.string.tvNoData));
		contentLayout.setVisibility(View.GONE);
		statusView.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onUploadInfo(String status,String info,String data,int id,String flag,String from){
		super.onUploadInfo(status, info, data, id, flag, from);
		
		if(consumePendingResult()){
			return;
		}
		
		String[] v;
		
		if(status.equals("100")){
			// Field 0 is not shown. Example: "a^b^Title^Body" shows "Title" and "Body", with the
			// time from reformatting "b".
			v = data.split("\\^",-1);
			if(v.length < 4){
				showEmpty();
			}else{
				timeView.setText(CommonUtils.reformatDate(v[1], "yyyy-MM-dd HH:mm:ss"));
				msgTitleView.setText(v[2]);
				bodyView.setText(v[3]);
				
				showContent();
			}
		}else{
			// After a failure the loading text stays visible until a refresh.
			handleError(status, info);
		}
	}
}
