/*
 * Second step of sharing. It lists appData.getPairItems() from the same MatchDataStore and lets
 * each row take a left mark (checked) and a right mark (enabled). appData.getPageIndex() caps the
 * total number of marks, and 0 means no cap. Next opens EditActivity with posttype "3" once any
 * row carries either mark.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.QiubaIndexAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.callback.Persistable;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.matchdata.MatchDataStore;
import com.garvavio.mobile.score.model.DetailRow;

import java.util.List;

@Persistable
public class ShareQiuBaActivity extends BaseActivity implements View.OnClickListener, ObjectCallback {

	TextView titleView;
	Button nextButton;
	ListView listView;
	
	MatchDataStore appData;
	QiubaIndexAdapter adapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); 
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);       
        setContentView(R.layout.qiuba_share_qiuba);
        
        bindViews();
        nextButton.setOnClickListener(this);
        
        ScoreApplication app = (ScoreApplication)getApplication();
        appData = app.getRankRepo();
        adapter = new QiubaIndexAdapter(appData.getPairItems(), this, this, null);
        listView.setAdapter(adapter);
    }
	
	private void bindViews() {
        nextButton = (Button) findViewById(R.id.btn_next);
        listView = (ListView) findViewById(R.id.listView);
        titleView = (TextView) findViewById(R.id.tv_title);
    }

	@Override
	public void notifyObject(Object object, String type, String data) {
		// The object is cast before the type is checked, so every notification must carry a
		// DetailRow.
		DetailRow row = (DetailRow) object;
		if (type.equals("SelectQiuba_L")) {
			// A mark can always be cleared; a new mark is added only when there is no cap or the
			// count is still below it. With a cap of 2 and two marks already set, a third tap
			// shows the "at most 2" toast instead.
			if (appData.getPageIndex() == 0 || row.isChecked() || countSelected() < appData.getPageIndex()) {
				row.setChecked(!row.isChecked());
			} else {
				showToast("最多可选" + appData.getPageIndex() + "个");
			}
		} else if (type.equals("SelectQiuba_R")) {
			if (appData.getPageIndex() == 0 || row.isEnabled() || countSelected() < appData.getPageIndex()) {
				row.setEnabled(!row.isEnabled());
			} else {
				showToast("最多可选" + appData.getPageIndex() + "个");
			}
		}
		// The list is redrawn for every type, including refused taps.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_next:
			boolean ok = false;
			List<DetailRow> items = appData.getPairItems();
			for (int i = 0; i < items.size(); i++) {
				if (items.get(i).isChecked() || items.get(i).isEnabled()) {
					ok = true;
					break;
				}
			}
			if (ok) {
				Intent intent = new Intent(this, EditActivity.class);
				intent.putExtra("posttype", "3");
				startActivity(intent);
			} else {
				showToast("请选择您要分享的球吧");
			}
			break;
		}
	}
	
	//计数选中的项数
	private int countSelected() {
		// Both flags count separately, so a row with both marks plus a row with one mark gives 3.
		List<DetailRow> items = appData.getPairItems();
		int count = 0;
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).isChecked()) {
				count++;
			}
			if (items.get(i).isEnabled()) {
				count++;
			}
		}
		return count;
	}
	
}
