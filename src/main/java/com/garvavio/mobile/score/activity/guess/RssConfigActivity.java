/*
 * Edits a daily do-not-disturb window held as startHour and spanHours, loaded from the current
 * user and rendered by refreshViews. The two seek-bar listeners and the submit listener each
 * receive this activity. On a successful server reply, the values are copied into the user and
 * persisted as "start^span" under "Key_Rss_Config".
 */
package com.garvavio.mobile.score.activity.guess;

import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.callback.Persistable;
import com.garvavio.mobile.score.common.BaseActivity;

@Persistable
public class RssConfigActivity extends BaseActivity{

	SeekBar startSeekBar, longSeekBar;
	TextView startTimeText, longText, spanTimeText;
	LinearLayout settingsLayout;
	Button submitButton;
	int startHour=0, spanHours=0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.guess_rss_config);
		
		bindViews();
		loadSettings();
		
		startSeekBar.setOnSeekBarChangeListener(new RssConfigFirstSeekListener(this));
		longSeekBar.setOnSeekBarChangeListener(new RssConfigSecondSeekListener(this));
		submitButton.setOnClickListener(new RssConfigSubmitListener(this));
	}
	
	/**
	 * Rebuilds the labels from the fields: span 0 shows none, 24 shows all day, 8+4 gives
	 * 8:00~12:00, and 22+4=26 wraps to next-day 2:00. The bars are then set to match.
	 */
	final void refreshViews(){
		startTimeText.setText("开始时间：" + startHour +":00");
		longText.setText("持续时间：" + spanHours +"小时");
		if (spanHours == 0)
			spanTimeText.setText("免打扰时间：" + "无");
		else if(spanHours == 24)
			spanTimeText.setText("免打扰时间：" + "全天");
		else if(startHour+spanHours < 24)
			spanTimeText.setText("免打扰时间：" + "每日" + startHour +":00~" + (startHour+spanHours) +":00");
		else
			spanTimeText.setText("免打扰时间：" + "每日" + startHour +":00~" + "次日" + (startHour+spanHours-24)+":00");
		startSeekBar.setProgress(startHour);
		longSeekBar.setProgress(spanHours);
	}
	
	private void bindViews(){
		settingsLayout = (LinearLayout)findViewById(R.id.line_setting);
		spanTimeText = (TextView)findViewById(R.id.tv_spantime);
		startTimeText = (TextView)findViewById(R.id.tv_start);
		longText = (TextView)findViewById(R.id.tv_long);
		startSeekBar = (SeekBar)findViewById(R.id.sb_start);
		longSeekBar = (SeekBar)findViewById(R.id.sb_long);
		submitButton = (Button)findViewById(R.id.btn_submit);
	}
	
	private void loadSettings(){
		// With no user it opens login, and the fields stay 0 without a refresh.
		if(getCurrentUser() == null)
			openActivity(LoginActivity.class);
		else{
			startHour = getCurrentUser().getStartHour();
			spanHours = getCurrentUser().getSpanHours();
			refreshViews();
		}
	}

	@Override
	public void onUploadInfo(String result, String message, String resultText,
			int requestId, String stateKey, String updataPara) {
		super.onUploadInfo(result, message, resultText, requestId, stateKey, updataPara);
		if(consumePendingResult())
			return;
		if(result.equals("100")){//操作成功
			if(getCurrentUser() == null)
				openActivity(LoginActivity.class);
			else{
				// Stores the current field values, e.g. 22 and 4 are saved as "22^4".
				getCurrentUser().setStartHour(startHour);
				getCurrentUser().setSpanHours(spanHours);
				ScoreApplication.putSharedString(null, "Key_Rss_Config", startHour+"^"+spanHours);
				showMessage(message);
			}
		}else{
			handleError(result, message);
		}
	}
}
