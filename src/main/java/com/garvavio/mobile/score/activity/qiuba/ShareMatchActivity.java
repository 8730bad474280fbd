/*
 * First step of sharing. It lists the info items of the MatchDataStore from
 * ScoreApplication.getRankRepo() as selectable rows and toggles each row's selected flag on tap.
 * The selection lives on the SelectableItem objects themselves, not in this activity. The Next
 * button moves on to ShareQiuBaActivity only when at least one item is selected.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.ShareAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.callback.Persistable;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.matchdata.MatchDataStore;
import com.garvavio.mobile.score.model.SelectableItem;

import java.util.List;

@Persistable
public class ShareMatchActivity extends BaseActivity implements View.OnClickListener, ObjectCallback {

	
	TextView titleView;
	Button nextButton;
	ListView listView;
	
	MatchDataStore appData;
	ShareAdapter adapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); 
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);       
        setContentView(R.layout.qiuba_share_qiuba);
        
        bindViews();
        nextButton.setOnClickListener(this);
        
        ScoreApplication app = (ScoreApplication)getApplication();
        appData = app.getRankRepo();
        adapter = new ShareAdapter(appData.getInfoItems(), this, null, this);
        listView.setAdapter(adapter);
    }
	
	private void bindViews() {
        nextButton = (Button) findViewById(R.id.btn_next);
        listView = (ListView) findViewById(R.id.listView);
        titleView = (TextView) findViewById(R.id.tv_title);
    }
	
	@Override
	public void notifyObject(Object object, String type, String data) {
		// Only "SelectMatch" is handled: each tap flips the flag, and notifyDataSetChanged redraws
		// the list.
		if (type.equals("SelectMatch")) {
			SelectableItem data2 = ((SelectableItem) object);
			data2.setSelected(!data2.isSelected());
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_next:
			boolean ok = false;
			// getInfoItems() is called again here and the loop stops at the first selected item.
			// An empty list leaves ok false and shows the toast asking for at least one match.
			List<SelectableItem> items = appData.getInfoItems();
			for (int i = 0; i < items.size(); i++) {
				if (items.get(i).isSelected()) {
					ok = true;
					break;
				}
			}
			if (ok) {
				openActivity(ShareQiuBaActivity.class);
			} else {
				showToast("请选择至少一个推荐赛事");
			}
			break;
		}
	}
}
